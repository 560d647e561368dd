package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * A click transposes the active track up a semitone; in mode 3 it applies to the whole sequence.
 */
class RightPanelSecondClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final ButtonParams buttons;

	RightPanelSecondClickListener(MixerPanel owner, ButtonParams buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override
	public void onClick(View v) {
		owner.handleTransposeUp(owner.currentMode, false, buttons, v.getContext());
	}
}
