/*
 * Dialog button handler that, whichever button it is attached to, opens the owner's modulation
 * dialog for the stored index.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmRemoveListener implements DialogInterface.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ConfirmRemoveListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int whichButton)
	{
		owner.showModulationDialog(index);
	}
}
