package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Bank;

/**
 * The option button steps the pads to the next bank (lower parts, upper parts, patches); the page
 * builds and binds them again.
 */
class PadOptionClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Bank bank;

	PadOptionClickListener(MixerPanel owner, Bank bank) {
		this.owner = owner;
		this.bank = bank;
	}

	@Override
	public void onClick(View v) {
		owner.lastBankA = (owner.lastBankA + 1) % 3;
		// the page builds the pads again, each captioned with the track it now plays
		owner.accentRow.handler.sendEmptyMessage(3);
	}
}
