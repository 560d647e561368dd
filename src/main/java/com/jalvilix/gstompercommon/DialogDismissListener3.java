/*
 * Dismiss listener that clears the panel's activeDialog reference whenever the dialog closes,
 * however it was closed.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogDismissListener3 implements DialogInterface.OnDismissListener {
	final PanelHost panel;
	DialogDismissListener3(PanelHost panel) {
		this.panel = panel;
	}
	public void onDismiss(DialogInterface dialog) {
		panel.activeDialog = null;
	}
}
