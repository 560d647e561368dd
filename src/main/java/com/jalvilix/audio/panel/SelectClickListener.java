package com.jalvilix.audio.panel;

import android.view.View;

/**
 * The editor's select button moves to the next pattern row.
 */
class SelectClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SelectClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.advanceStep();
	}
}
