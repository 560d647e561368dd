package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.audio.panels.ButtonGroupPanel;

/**
 * Holding the note grid's LED area opens its menu: one entry per bar; a choice moves the edit
 * position there.
 */
class LedLongClickListener implements View.OnLongClickListener {
	final NoteGridScreen owner;
	final ButtonGroupPanel leds;

	LedLongClickListener(NoteGridScreen owner, ButtonGroupPanel leds) {
		this.owner = owner;
		this.leds = leds;
	}

	@Override
	public boolean onLongClick(View v) {
		String[] bars = new String[owner.controller.getBarCount()];
		for (int i = 0; i < bars.length; i++) bars[i] = ErrorReporter.formatTrackNumber(i);
		new AlertBuilder(owner.activity).setItems(bars, new PanelMenuClickListener(owner.controller)).show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
