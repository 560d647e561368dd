package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the app's store page, where the add-on packs are offered.
 */
class AddOnClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	AddOnClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.trackEvent("Main", "ADDONPACKS");
		owner.openUrl(owner.getResources().getString(StringRes.storeUrlPrefix) + owner.activity.getPackageName());
	}
}
