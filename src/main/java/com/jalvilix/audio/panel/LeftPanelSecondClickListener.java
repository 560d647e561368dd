package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * A click moves the active track's notes up one step; in mode 3 it applies to the whole sequence.
 */
class LeftPanelSecondClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ButtonParams buttons;

	LeftPanelSecondClickListener(MixerPanel owner, ButtonParams buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override
	public void onClick(View v) {
		owner.handleIncrement(owner.currentMode, false, buttons, v.getContext());
	}
}
