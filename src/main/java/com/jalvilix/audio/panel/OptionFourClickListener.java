package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Sets the beat division to 3, asking first unless the confirmation is switched off.
 */
class OptionFourClickListener implements View.OnClickListener {
	final MixerPanel owner;

	OptionFourClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmBeatDiv(3, false, v.getContext());
	}
}
