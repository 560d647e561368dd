/*
 * Refreshes the owner, then, if a target exists, selects the stored index through its selector
 * with a fixed second argument of 2.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SelectItemClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	SelectItemClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View view)
	{
		owner.onRefresh();
		if (owner.target != null)
		{
			owner.target.selector.select(index, 2);
		}
	}
}
