package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Makes this slot of the left wheel panel the active one.
 */
class LeftWheelSlotClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	LeftWheelSlotClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		owner.editorTrackA.setActiveSlot(index);
	}
}
