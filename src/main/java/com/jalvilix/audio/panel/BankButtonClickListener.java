package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.Macro;

/**
 * Moves the edit position one step on (wrapping) and shows it on the panel.
 */
class BankButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final Macro panel;

	BankButtonClickListener(MixerPanel owner, Macro panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		owner.stepForward();
		panel.setPosition(owner.currentRow, owner.editBar);
	}
}
