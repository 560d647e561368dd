package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * A long press transposes up an octave (linked tracks too when linked); in mode 3 it still acts on
 * the active track.
 */
class RightPanelSecondLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final ButtonParams buttons;

	RightPanelSecondLongClickListener(MixerPanel owner, ButtonParams buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.handleTransposeOctaveUp(owner.currentMode, true, buttons, v.getContext());
		return true;
	}
}
