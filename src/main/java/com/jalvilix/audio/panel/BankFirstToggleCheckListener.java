package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

/**
 * Shows the accent toggle's new state on the bank view.
 */
class BankFirstToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final BankView bank;

	BankFirstToggleCheckListener(MixerPanel owner, BankView bank) {
		this.owner = owner;
		this.bank = bank;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		bank.setAccentFlag(checked);
	}
}
