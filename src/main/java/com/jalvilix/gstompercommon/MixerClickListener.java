package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the mixer page.
 */
class MixerClickListener implements View.OnClickListener
{
	final BaseMixerScreen owner;

	MixerClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.showPage(PageIds.MP_FRAGMENT_ID_MIXER);
	}
}
