package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.BankView;

/**
 * The fourth button moves to the next pattern row and shows it on the bank view.
 */
class BankFourthButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final BankView bank;

	BankFourthButtonClickListener(MixerPanel owner, BankView bank) {
		this.owner = owner;
		this.bank = bank;
	}

	@Override
	public void onClick(View v) {
		owner.advanceStep();
		bank.setPosition(owner.currentRow, owner.editBar);
	}
}
