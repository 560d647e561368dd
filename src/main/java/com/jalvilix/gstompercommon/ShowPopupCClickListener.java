/*
 * Builds a new assign dialog from the owner for the stored index on every tap and shows it at
 * once.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowPopupCClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ShowPopupCClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.createAssignDialog(index).show();
	}
}
