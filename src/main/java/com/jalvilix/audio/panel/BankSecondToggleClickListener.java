package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The slide toggle chains the slide to every slider group.
 */
class BankSecondToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankSecondToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setSlideChained(((CompoundButton) v).isChecked());
	}
}
