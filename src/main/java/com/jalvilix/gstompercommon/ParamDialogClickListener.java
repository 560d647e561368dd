/*
 * Dialog choice handler that passes its two captured values, in order, to the mixer panel's
 * setParam and then dismisses the dialog.
 */
package com.jalvilix.gstompercommon;

import android.app.Dialog;
import android.view.View;

class ParamDialogClickListener implements View.OnClickListener {
	final PanelHost panel;
	final int first;
	final int second;
	final Dialog dialog;
	ParamDialogClickListener(PanelHost panel, int first, int second, Dialog dialog) {
		this.panel = panel;
		this.first = first;
		this.second = second;
		this.dialog = dialog;
	}
	public void onClick(View v) {
		panel.mixerPanel.setParam(first, second);
		dialog.dismiss();
	}
}
