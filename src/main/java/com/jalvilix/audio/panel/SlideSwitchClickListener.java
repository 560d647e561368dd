package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Sets the slide flag from the switch and applies it, with the accent flag, to the strip faders.
 */
class SlideSwitchClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SlideSwitchClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.slideFlag = ((CompoundButton) v).isChecked();
		owner.applyFaderModes(owner.accentFlag, owner.slideFlag);
	}
}
