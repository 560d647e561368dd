/*
 * The page index lives on the owner, so the previous-page listener changes the same value.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Envelope;

/**
 * Shows the next page of the left wheels.
 */
class LeftWheelNextClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Envelope panel;

	LeftWheelNextClickListener(MixerPanel owner, Envelope panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// It is raised before setWheelIndex, so the panel gets the new page.
		owner.leftWheelIndex++;
		panel.setWheelIndex(owner.leftWheelIndex);
	}
}
