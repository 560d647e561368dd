/*
 * When a preset dialog is dismissed, clears that dialog's row on the mixer panel and drops the
 * activity's dialog reference.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class PresetDismissListener implements DialogInterface.OnDismissListener {

	final ActivityPage activity;
	final int index;

	PresetDismissListener (ActivityPage activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onDismiss (DialogInterface dialog) {
		activity.mixerPanel.clearPanelRow(index);
		activity.dialog = null;
	}
}
