package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A button of the note grid's mode dialog: the mode becomes the panel's, the button's text is
 * logged, then the dialog closes.
 */
class SlotClickListener implements View.OnClickListener {
	final NoteGridScreen owner;
	final int slot;
	final CustomButton button;
	final Dialog dialog;

	SlotClickListener(NoteGridScreen owner, int slot, CustomButton button, Dialog dialog) {
		this.owner = owner;
		this.slot = slot;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		owner.controller.setPageIndex(slot);
		owner.activity.logEvent("NoteGrid", "SETMODE", button.getText());
		dialog.dismiss();
	}
}
