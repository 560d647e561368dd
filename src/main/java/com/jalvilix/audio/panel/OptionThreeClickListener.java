package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Sets the beat division to 16, asking first unless the confirmation is switched off.
 */
class OptionThreeClickListener implements View.OnClickListener {
	final MixerPanel owner;

	OptionThreeClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmBeatDiv(16, false, v.getContext());
	}
}
