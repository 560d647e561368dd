package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A choice of the select-view dialog: switches the view mode, logs the choice and closes the dialog.
 */
class DialogButtonClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	final int index;
	final CustomButton button;
	final Dialog dialog;

	DialogButtonClickListener(BaseMixerScreen owner, int index, CustomButton button, Dialog dialog)
	{
		this.owner = owner;
		this.index = index;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		owner.controller.setModeIndex(index);
		owner.activity.logLabeledEvent("Main", "SELECTVIEW", button.getText());
		dialog.dismiss();
	}
}
