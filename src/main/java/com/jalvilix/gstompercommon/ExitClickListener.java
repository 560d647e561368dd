package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Asks whether to leave the app, as the back key does.
 */
class ExitClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	ExitClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.onBackPressed();
	}
}
