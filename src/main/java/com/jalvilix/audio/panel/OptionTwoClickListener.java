package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Sets the beat division to 8, asking first unless the confirmation is switched off.
 */
class OptionTwoClickListener implements View.OnClickListener {
	final MixerPanel owner;

	OptionTwoClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmBeatDiv(8, false, v.getContext());
	}
}
