/*
 * Assigns controller number 90 to the stored track through the mixer's first-CC slot; no
 * track-control refresh is made here.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetCc90ClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	SetCc90ClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.mixer.assignFirstCc(index, 90);
	}
}
