package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * The command button's feature is not in this edition: it says so.
 */
class CommandClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	CommandClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		((CustomButton) view).showHint(owner.getResources().getString(StringRes.requirementHint));
	}
}
