/*
 * Builds a new source dialog from the owner for the stored index on every tap and shows it at
 * once.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowPopupBClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ShowPopupBClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.createSourceDialog(index).show();
	}
}
