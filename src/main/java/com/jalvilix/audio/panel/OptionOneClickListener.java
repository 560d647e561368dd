package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Sets the beat division to 4, asking first unless the confirmation is switched off.
 */
class OptionOneClickListener implements View.OnClickListener {
	final MixerPanel owner;

	OptionOneClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirmBeatDiv(4, false, v.getContext());
	}
}
