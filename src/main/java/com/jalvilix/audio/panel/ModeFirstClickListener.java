/*
 * A click selects slot bank 0: it stores offset 0 on the owner, moves the panel to position 0,
 * then refreshes the pattern slots and their states.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Shows bank 0 (patterns 1 to 16) in the set editor's slot grid.
 */
class ModeFirstClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	ModeFirstClickListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The offset is stored before both refresh calls run.
		owner.bankOffset2 = 0;
		panel.setPosition(0);
		owner.refreshPatternSlots();
		owner.refreshPatternSlotStates();
	}
}
