/*
 * Reads the button's checked state after the click and passes it to owner.setChainMode with true
 * as the second argument.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Turns chain mode on or off.
 */
class SoloClickListener implements View.OnClickListener {
	final MixerPanel owner;

	SoloClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setChainMode(((CompoundButton) v).isChecked(), true);
	}
}
