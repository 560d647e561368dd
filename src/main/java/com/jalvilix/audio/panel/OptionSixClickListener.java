package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Sets the beat division to 12, asking first unless the confirmation is switched off.
 */
class OptionSixClickListener implements View.OnClickListener {
	final MixerPanel owner;

	OptionSixClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmBeatDiv(12, false, v.getContext());
	}
}
