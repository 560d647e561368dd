/*
 * Forwards a click to the owner screen's activity and keeps no state beyond that owner.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the activity's options menu.
 */
class MenuClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	MenuClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.openOptionsMenu();
	}
}
