/*
 * When the tabbed editor is dismissed, runs the owner's reset handler and then clears tabDialog so
 * the reference does not outlive the dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class EditorDismissListener implements DialogInterface.OnDismissListener
{
	final SynthDialogBase owner;
	
	EditorDismissListener(SynthDialogBase owner)
	{
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		owner.onResetClicked();
		owner.tabDialog = null;
	}
}
