package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Clearing the note grid's setup dialog lets showPreferencesDialog build a fresh one next time.
 */
class SetupDismissListener implements DialogInterface.OnDismissListener {
	final NoteGridScreen owner;

	SetupDismissListener(NoteGridScreen owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.setupDialog = null;
	}
}
