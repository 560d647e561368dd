/*
 * Steps the owner's shared right wheel page index back by one, pushes it to the envelope panel and
 * redraws its wheels.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Envelope;

/**
 * Shows the previous page of the right wheels.
 */
class RightWheelPrevClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Envelope panel;

	RightWheelPrevClickListener(MixerPanel owner, Envelope panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// At index 0 the index stays 0, but the panel is still updated and redrawn.
		if (owner.rightWheelIndex > 0) owner.rightWheelIndex--;
		panel.setWheelIndex(owner.rightWheelIndex);
		owner.refreshWheels(panel);
	}
}
