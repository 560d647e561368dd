/*
 * Opens the owner's automation dialog for the index captured at construction each time the bound
 * view is clicked.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class CopyTrackClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	CopyTrackClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.showAutomationDialog(index);
	}
}
