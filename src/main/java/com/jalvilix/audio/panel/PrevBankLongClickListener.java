/*
 * A long press selects bank 0 whatever bankIndex or clickCount hold, then redraws the bank
 * selectors.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * A long press jumps to the first bank.
 */
class PrevBankLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final ButtonGroupPanel panel;

	PrevBankLongClickListener(MixerPanel owner, ButtonGroupPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.applyBank(0);
		owner.updateBankSelectors();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
