package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The extended-controls toggle switches the extended flag of every channel strip's sliders and
 * pad.
 */
class BankFourthToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;

	BankFourthToggleClickListener(MixerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.extendedFlag = ((CompoundButton) v).isChecked();
		owner.setChannelFlags(owner.accentFlag, owner.extendedFlag);
	}
}
