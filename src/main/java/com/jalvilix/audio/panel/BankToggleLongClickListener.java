package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * A long press turns bank selection off and goes back to the first bank.
 */
class BankToggleLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final ButtonGroupPanel panel;

	BankToggleLongClickListener(MixerPanel owner, ButtonGroupPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.bankSelectActive = false;
		panel.setToggled(false);
		owner.applyBank(0);
		owner.updateBankSelectors();
		return true;
	}
}
