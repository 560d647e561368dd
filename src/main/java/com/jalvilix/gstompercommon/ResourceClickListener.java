package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * The matcap button's feature is not in this edition: it says so.
 */
class ResourceClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;
	final Resources res;

	ResourceClickListener(BaseMixerScreen owner, Resources res)
	{
		this.owner = owner;
		this.res = res;
	}

	@Override
	public void onClick(View view)
	{
		((CustomButton) view).showHint(res.getString(StringRes.requirementHint));
	}
}
