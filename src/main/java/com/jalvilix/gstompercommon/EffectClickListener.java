package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The note grid's FX edit button: opens the effects page.
 */
class EffectClickListener implements View.OnClickListener {
	final NoteGridScreen owner;

	EffectClickListener(NoteGridScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.performAction(ActionCodes.PLAY_HELP);
	}
}
