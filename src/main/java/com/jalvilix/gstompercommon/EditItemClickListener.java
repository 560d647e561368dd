/*
 * Refreshes the owner, then asks its target to edit the stored item; when target is null only the
 * refresh happens.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class EditItemClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	EditItemClickListener(SynthDialogBase owner, int index)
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
			owner.target.editItem(index);
		}
	}
}
