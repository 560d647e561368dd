package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Envelope;

/**
 * The wheel panel's menu button shows the page menu of the wheels.
 */
class WheelMenuClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Envelope panel;

	WheelMenuClickListener(MixerPanel owner, Envelope panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.showWheelMenu(panel);
	}
}
