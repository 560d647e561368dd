/*
 * Button handler inside a mode dialog. It sets the mixer panel's octave index to this button's
 * index, logs the choice as a TrackPad SETMODE event with the button text, and then dismisses the
 * dialog.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class ModeDialogClickListener implements View.OnClickListener {
	final PanelHost panel;
	final int index;
	final CustomButton button;
	final Dialog dialog;
	ModeDialogClickListener(PanelHost panel, int index, CustomButton button, Dialog dialog) {
		this.panel = panel;
		this.index = index;
		this.button = button;
		this.dialog = dialog;
	}
	public void onClick(View v) {
		panel.mixerPanel.setOctaveIndex(index);
		panel.context.logEvent("TrackPad", "SETMODE", button.getText());
		dialog.dismiss();
	}
}
