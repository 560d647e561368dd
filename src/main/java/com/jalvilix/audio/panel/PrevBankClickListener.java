/*
 * A tap steps back one place. When clickCount is 1 it lowers octaveBase by one; otherwise it
 * selects the bank before bankIndex. The bank selectors are redrawn after either branch.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Selects the previous bank (the previous octave in view mode 1).
 */
class PrevBankClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ButtonGroupPanel panel;

	PrevBankClickListener(MixerPanel owner, ButtonGroupPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		if (owner.clickCount == 1) {
			owner.setOctaveBase(owner.octaveBase - 1, true);
		} else if (owner.bankIndex > 0) {
			owner.applyBank(owner.bankIndex - 1);
		}
		owner.updateBankSelectors();
	}
}
