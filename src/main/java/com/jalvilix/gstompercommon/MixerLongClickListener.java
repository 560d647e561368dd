package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Holding the metronome toggle opens the tempo screen.
 */
class MixerLongClickListener implements View.OnLongClickListener
{
	final BaseMixerScreen owner;

	MixerLongClickListener(BaseMixerScreen owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean onLongClick(View view)
	{
		owner.activity.showPage(PageIds.MP_FRAGMENT_ID_TEMPO);
		return true;
	}
}
