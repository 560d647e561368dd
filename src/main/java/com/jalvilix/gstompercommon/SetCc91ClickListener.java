/*
 * Assigns controller number 91 through the mixer's second-CC slot for the stored track, then
 * refreshes that track's controls.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetCc91ClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	SetCc91ClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.mixer.assignSecondCc(index, 91);
		owner.mixer.refreshTrackControls(index);
	}
}
