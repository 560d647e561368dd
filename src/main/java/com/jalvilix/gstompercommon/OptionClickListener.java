package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the settings of the page's extra panel, when it has one.
 */
class OptionClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	OptionClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		if (owner.extraHandler != null) owner.extraHandler.onClick(view);
	}
}
