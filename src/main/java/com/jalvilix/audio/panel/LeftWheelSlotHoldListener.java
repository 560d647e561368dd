package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Releasing a held slot of the left wheel panel makes it the active one.
 */
class LeftWheelSlotHoldListener implements OnReleaseListener {
	final MixerPanel owner;
	final int index;

	LeftWheelSlotHoldListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onRelease(View v) {
		owner.editorTrackA.setActiveSlot(index);
	}
}
