package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ButtonParams;

/**
 * A long press moves the notes up one page (linked tracks too when linked); in mode 3 it applies to
 * the whole sequence.
 */
class LeftPanelSecondLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final ButtonParams buttons;

	LeftPanelSecondLongClickListener(MixerPanel owner, ButtonParams buttons) {
		this.owner = owner;
		this.buttons = buttons;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.handleIncrementPage(owner.currentMode, true, buttons, v.getContext());
		return true;
	}
}
