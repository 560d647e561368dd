/*
 * Switches the owner's activity to the detail screen page on every tap; the tapped view is
 * ignored.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	
	ClearClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.showPage(ScreenIds.detailScreen);
	}
}
