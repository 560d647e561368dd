/*
 * A click selects slot bank 3: it stores offset 3 on the owner, moves the panel to position 3,
 * then refreshes the pattern slots and their states.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Shows bank 3 (patterns 49 to 64) in the set editor's slot grid.
 */
class ModeFourthClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	ModeFourthClickListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The offset is stored before both refresh calls run.
		owner.bankOffset2 = 3;
		panel.setPosition(3);
		owner.refreshPatternSlots();
		owner.refreshPatternSlotStates();
	}
}
