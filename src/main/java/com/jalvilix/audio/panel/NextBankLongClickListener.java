/*
 * A long press asks the owner for the bank four past the current one, for example 1 to 5, updates
 * the bank selectors and consumes the press.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * A long press jumps four banks on.
 */
class NextBankLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final ButtonGroupPanel panel;

	NextBankLongClickListener(MixerPanel owner, ButtonGroupPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.applyBank(owner.bankIndex + 4);
		owner.updateBankSelectors();
		return true;
	}
}
