/*
 * Clears the host's currentDialog when that dialog is dismissed, so the next showDialog call can
 * build and show a new one.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

	final ExportDialogHost owner;

	DialogDismissListener(final ExportDialogHost owner) {
		this.owner = owner;
	}

	@Override public void onDismiss(final DialogInterface dialog) {
		owner.currentDialog = null;
	}
}
