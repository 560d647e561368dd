/*
 * Refreshes the owner, asks its target, if one is set, to bounce track index with -1 as the first
 * argument, then logs an export event whether or not a target existed.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class BounceTrackClickListener implements View.OnClickListener
{
	final SynthDialogBase owner;
	final int index;
	
	BounceTrackClickListener(SynthDialogBase owner, int index)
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
			owner.target.bounceTrack(-1, index);
		}
		owner.context.trackEvent("Export", "Bounce Synth Track");
	}
}
