package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Envelope;

/**
 * Shows the next page of the right wheels.
 */
class RightWheelNextClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Envelope panel;

	RightWheelNextClickListener(MixerPanel owner, Envelope panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The page index lives on the owner, so the previous-page listener steps from the same
		// value.
		owner.rightWheelIndex++;
		panel.setWheelIndex(owner.rightWheelIndex);
		owner.refreshWheels(panel);
	}
}
