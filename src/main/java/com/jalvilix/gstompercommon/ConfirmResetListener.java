/*
 * Confirm handler that first closes the owner's current dialog and only then resets the setting at
 * the stored index.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmResetListener implements DialogInterface.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ConfirmResetListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		owner.dismissDialog();
		owner.resetSetting(index);
	}
}
