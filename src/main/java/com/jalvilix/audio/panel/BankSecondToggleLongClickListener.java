package com.jalvilix.audio.panel;

import android.view.View;

/**
 * A long press on the slide toggle switches the pads between the normal and the alternate source.
 */
class BankSecondToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;

	BankSecondToggleLongClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.toggleAlternate();
		return true;
	}
}
