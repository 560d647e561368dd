/*
 * Assigns controller number 92 through the mixer's third-CC slot for the stored track, then
 * refreshes that track's controls.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SetCc92ClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	SetCc92ClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.mixer.assignThirdCc(index, 92);
		owner.mixer.refreshTrackControls(index);
	}
}
