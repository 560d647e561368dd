/*
 * Builds a new target dialog from the owner for the stored index on every tap and shows it at
 * once.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowPopupAClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ShowPopupAClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.createTargetDialog(index).show();
	}
}
