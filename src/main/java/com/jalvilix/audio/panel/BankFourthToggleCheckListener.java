/*
 * Forwards every checked change of the toggle, from a tap or from code, to the bank view's
 * setExtendedFlag, so the bank view follows the toggle.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.BankView;

/**
 * Shows the extended-controls toggle's new state on the bank view.
 */
class BankFourthToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MixerPanel owner;
	final BankView bank;

	BankFourthToggleCheckListener(MixerPanel owner, BankView bank) {
		this.owner = owner;
		this.bank = bank;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		bank.setExtendedFlag(checked);
	}
}
