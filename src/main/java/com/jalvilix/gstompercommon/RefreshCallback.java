/*
 * Callback that, when invoked, only closes the owner's current dialog.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class RefreshCallback implements Callback
{
	final SynthDialogBase owner;
	
	RefreshCallback(SynthDialogBase owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void invoke()
	{
		owner.dismissDialog();
	}
}
