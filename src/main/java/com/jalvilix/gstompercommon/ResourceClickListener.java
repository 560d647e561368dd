package com.jalvilix.gstompercommon;

import android.content.res.Resources;
import android.view.View;

/**
 * The matcap button: no line of the first commit tells what it does (README), so a press does
 * nothing.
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
	}
}
