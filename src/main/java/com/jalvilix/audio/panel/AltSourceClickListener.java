package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Switches between the two sources (altSourceA) and redraws what depends on them.
 */
class AltSourceClickListener implements View.OnClickListener {
	final MixerPanel owner;

	AltSourceClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleAlternate();
	}
}
