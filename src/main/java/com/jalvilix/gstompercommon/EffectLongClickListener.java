package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Holding the note grid's FX edit button also opens the effects page.
 */
class EffectLongClickListener implements View.OnLongClickListener {
	final NoteGridScreen owner;

	EffectLongClickListener(NoteGridScreen owner) {
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View v) {
		owner.activity.performAction(ActionCodes.PLAY_LONG);
		return true;
	}
}
