package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Sets the beat division to 6, asking first unless the confirmation is switched off.
 */
class OptionFiveClickListener implements View.OnClickListener {
	final MixerPanel owner;

	OptionFiveClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmBeatDiv(6, false, v.getContext());
	}
}
