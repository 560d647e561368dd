/*
 * Forces armed to false when the held button is let go, whatever the click listener left, then
 * redraws the amp panel's wheels from that flag.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.OnReleaseListener;

/**
 * Releasing the held panel button disarms the wheels.
 */
class WheelPanelHoldListener implements OnReleaseListener {
	final MixerPanel owner;

	WheelPanelHoldListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onRelease(View v) {
		owner.armed = false;
		owner.refreshWheels(owner.ampPanel);
	}
}
