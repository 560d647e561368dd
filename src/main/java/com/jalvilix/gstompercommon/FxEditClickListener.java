/*
 * Click handler of a mixer screen's FX edit button: it passes the PLAY_HELP action code to that
 * screen's activity.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the effects page.
 */
class FxEditClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	FxEditClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.performAction(ActionCodes.PLAY_HELP);
	}
}
