package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Holding the FX edit button also opens the effects page.
 */
class FxEditLongClickListener implements View.OnLongClickListener
{
	final BaseMixerScreen owner;

	FxEditLongClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view)
	{
		owner.activity.performAction(ActionCodes.PLAY_LONG);
		return true;
	}
}
