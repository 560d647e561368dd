package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The accent toggle chains the accent to every slider group.
 */
class BankFirstToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankFirstToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setAccentChained(((CompoundButton) v).isChecked());
	}
}
