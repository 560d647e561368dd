package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The note grid's setup button opens its setup dialog.
 */
class SetupButtonClickListener implements View.OnClickListener {
	final NoteGridScreen owner;

	SetupButtonClickListener(NoteGridScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.showPreferencesDialog();
	}
}
