package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Refreshes the owner and, when a target is present, toggles the stored item on it; with no target
 * only the refresh runs.
 */
class ToggleItemClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ToggleItemClickListener(SynthDialogBase owner, int index)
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
			owner.target.toggleItem(index);
		}
	}
}
