/*
 * Changes the controller's pager through the owner with argument 0, the counterpart of
 * NextPageClickListener's 1.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	
	PrevPageClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.changePage(owner.controller.getPager(), 0);
	}
}
