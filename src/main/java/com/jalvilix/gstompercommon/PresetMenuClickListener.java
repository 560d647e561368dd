package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * A bank picked in the LED rows' menu becomes the shown bank.
 */
class PresetMenuClickListener implements DialogInterface.OnClickListener
{
	final BaseMixerScreen owner;

	PresetMenuClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.controller.applyBank(which);
	}
}
