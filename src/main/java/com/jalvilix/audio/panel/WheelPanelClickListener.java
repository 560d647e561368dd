package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The right wheel panel's button arms or disarms the wheels.
 */
class WheelPanelClickListener implements View.OnClickListener {
	final MixerPanel owner;

	WheelPanelClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.armed = !owner.armed;
		owner.refreshWheels(owner.ampPanel);
	}
}
