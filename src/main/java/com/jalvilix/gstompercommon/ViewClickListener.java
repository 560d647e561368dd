package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * The filter-type view opens the select-view dialog.
 */
class ViewClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	ViewClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.showDialog();
	}
}
