package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Releasing a held slot of the right wheel panel makes it the active one.
 */
class RightWheelSlotHoldListener implements OnReleaseListener {
	final MixerPanel owner;
	final int index;

	RightWheelSlotHoldListener(MixerPanel owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onRelease(View v) {
		MixerPanel.activeSlot = index;
		owner.ampPanel.setActiveSlot(index);
		owner.refreshWheels(owner.ampPanel);
	}
}
