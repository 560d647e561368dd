/*
 * Opens the owner's learn dialog for the index captured at construction; the tapped view itself is
 * not consulted.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ClearTrackClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	ClearTrackClickListener(SynthDialogBase owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}
	
	@Override
	public void onClick(View button)
	{
		owner.showLearnDialog(index);
	}
}
