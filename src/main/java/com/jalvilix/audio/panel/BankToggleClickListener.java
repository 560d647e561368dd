package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * The toggle between the bank buttons turns bank selection on or off.
 */
class BankToggleClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ButtonGroupPanel panel;

	BankToggleClickListener(MixerPanel owner, ButtonGroupPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.bankSelectActive = !owner.bankSelectActive;
		panel.setToggled(owner.bankSelectActive);
	}
}
