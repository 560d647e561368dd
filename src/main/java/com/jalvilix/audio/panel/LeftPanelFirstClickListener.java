package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * A click moves the active track's notes down one step; in mode 3 it applies to the whole sequence.
 */
class LeftPanelFirstClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ButtonParams buttons;

	LeftPanelFirstClickListener(MixerPanel owner, ButtonParams buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override
	public void onClick(View v) {
		owner.handleDecrement(owner.currentMode, false, buttons, v.getContext());
	}
}
