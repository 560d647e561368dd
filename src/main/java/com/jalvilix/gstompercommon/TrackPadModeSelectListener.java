/*
 * Button handler in the mode dialog: it sets the mixer panel's scale index to this button's mode,
 * logs the button text as the chosen mode, then dismisses the dialog.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

class TrackPadModeSelectListener implements View.OnClickListener {
	
	final ApiPanel api;
	final int mode;
	final CustomButton button;
	final Dialog dialog;
	
	TrackPadModeSelectListener (ApiPanel api, int mode, CustomButton button, Dialog dialog) {
		this.api = api;
		this.mode = mode;
		this.button = button;
		this.dialog = dialog;
	}
	
	@Override
    public void onClick (View v) {
		api.mixerPanel.setScaleIndex(mode);
		api.tracker.logEvent("TrackPad", "SETMODE", button.getText());
		dialog.dismiss();
    }
}
