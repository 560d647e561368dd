package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Pad;

/**
 * Shows or hides the option row of the strip.
 */
class PatchOptionsClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Pad pad;

	PatchOptionsClickListener(MixerPanel owner, Pad pad) {
		this.owner = owner;
		this.pad = pad;
	}

	@Override
	public void onClick(View v) {
		pad.toggleOptions();
	}
}
