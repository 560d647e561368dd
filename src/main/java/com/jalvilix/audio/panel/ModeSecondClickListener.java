/*
 * A click selects slot bank 1: it stores offset 1 on the owner, moves the panel to position 1,
 * then refreshes the pattern slots and their states.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Shows bank 1 (patterns 17 to 32) in the set editor's slot grid.
 */
class ModeSecondClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	ModeSecondClickListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The offset is stored before both refresh calls run.
		owner.bankOffset2 = 1;
		panel.setPosition(1);
		owner.refreshPatternSlots();
		owner.refreshPatternSlotStates();
	}
}
