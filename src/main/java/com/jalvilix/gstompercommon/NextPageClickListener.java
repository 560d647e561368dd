/*
 * Asks the owner to change the controller's pager, passing 1 where PrevPageClickListener passes 0.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class NextPageClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	
	NextPageClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.changePage(owner.controller.getPager(), 1);
	}
}
