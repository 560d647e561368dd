/*
 * Dismiss handler that nulls the owner's openDialog, so the editor stops holding the dialog once
 * it closes.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ClearDialogReferenceListener implements DialogInterface.OnDismissListener {
	final SampleEditor owner;

	ClearDialogReferenceListener(SampleEditor owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.openDialog = null;
	}
}
