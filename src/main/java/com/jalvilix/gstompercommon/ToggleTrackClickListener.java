/*
 * Opens the owner's automation setup for the index captured at construction whenever the bound
 * view is tapped.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ToggleTrackClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ToggleTrackClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.showAutomationSetup(index);
	}
}
