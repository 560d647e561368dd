/*
 * Applies the note-length choice behind one button of a selection dialog. It sets the controller's
 * note-length index, logs the button's text as the chosen mode, and then closes the dialog that
 * holds the button.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class ModeSetClickListener implements View.OnClickListener
{
	final MixerPanelPage owner;
	final int index;
	final CustomButton button;
	final Dialog dialog;

	ModeSetClickListener(MixerPanelPage owner, int index, CustomButton button, Dialog dialog)
	{
		this.owner = owner;
		this.index = index;
		this.button = button;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.controller.setNoteLengthIndex(index);
		owner.activity.logLabeledEvent("TrackPad", "SETMODE", button.getText());
		dialog.dismiss();
	}
}
