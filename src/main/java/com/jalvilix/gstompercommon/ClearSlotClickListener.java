/*
 * Opens the owner's rename dialog for the slot index fixed at construction whenever the bound view
 * is tapped.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ClearSlotClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ClearSlotClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.showRenameDialog(index);
	}
}
