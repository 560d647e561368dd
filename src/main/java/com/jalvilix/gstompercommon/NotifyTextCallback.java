/*
 * Callback that opens the owner's tabbed setup for the stored index, titled with the setup dialog
 * string from the owner's resources.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class NotifyTextCallback implements Callback
{
	final SynthDialogBase owner;
	final int index;
	
	NotifyTextCallback(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void invoke()
	{
		owner.showTabbedSetup(index, owner.getRes().getString(StringRes.setupDialogTitle));
	}
}
