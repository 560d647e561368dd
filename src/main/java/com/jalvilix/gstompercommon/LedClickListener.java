package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.panel.MixerPanel;
import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * A tap on the note grid's LED area moves the edit position one bar on, after the last back to
 * the first.
 */
class LedClickListener implements View.OnClickListener {
	final NoteGridScreen owner;
	final ButtonGroupPanel leds;

	LedClickListener(NoteGridScreen owner, ButtonGroupPanel leds) {
		this.owner = owner;
		this.leds = leds;
	}

	@Override
	public void onClick(View v) {
		MixerPanel panel = owner.controller;
		panel.setPosition(panel.editBar + 1, true);
		leds.container.showHint("Edit-Pos: " + (panel.editBar + 1));
	}
}
