package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * A click transposes the active track down a semitone; in mode 3 it applies to the whole sequence.
 */
class RightPanelFirstClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ButtonParams buttons;

	RightPanelFirstClickListener(MixerPanel owner, ButtonParams buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override
	public void onClick(View v) {
		owner.handleTransposeDown(owner.currentMode, false, buttons, v.getContext());
	}
}
