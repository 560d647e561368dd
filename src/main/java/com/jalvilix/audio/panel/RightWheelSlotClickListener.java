package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Makes this slot of the right wheel panel the active one.
 */
class RightWheelSlotClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;

	RightWheelSlotClickListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		MixerPanel.activeSlot = index;
		owner.ampPanel.setActiveSlot(index);
		owner.refreshWheels(owner.ampPanel);
	}
}
