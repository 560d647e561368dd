/*
 * A click selects slot bank 2: it stores offset 2 on the owner, moves the panel to position 2,
 * then refreshes the pattern slots and their states.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.SetInfoPanel;

/**
 * Shows bank 2 (patterns 33 to 48) in the set editor's slot grid.
 */
class ModeThirdClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final SetInfoPanel panel;

	ModeThirdClickListener(MixerPanel owner, SetInfoPanel panel) {
		this.owner = owner;
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		// The offset is stored before both refresh calls run.
		owner.bankOffset2 = 2;
		panel.setPosition(2);
		owner.refreshPatternSlots();
		owner.refreshPatternSlotStates();
	}
}
