/*
 * Lowers the owner's leftWheelIndex, which the next-page listener also changes, and passes it to
 * the Envelope panel.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Envelope;

/**
 * Shows the previous page of the left wheels.
 */
class LeftWheelPrevClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Envelope panel;

	LeftWheelPrevClickListener(MixerPanel owner, Envelope panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// Stops at 0: a click at index 0 keeps it 0 but still calls setWheelIndex(0).
		if (owner.leftWheelIndex > 0) owner.leftWheelIndex--;
		panel.setWheelIndex(owner.leftWheelIndex);
	}
}
