package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

/**
 * Shows the live-value toggle's new state on the bank view.
 */
class BankThirdToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final BankView bank;

	BankThirdToggleCheckListener(MixerPanel owner, BankView bank) {
		this.owner = owner;
		this.bank = bank;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		bank.setExtendedMode(checked);
	}
}
