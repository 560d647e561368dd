package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the track-pad page, the last page of the main activity.
 */
class TimmsrClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	TimmsrClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.showPage(3);
	}
}
