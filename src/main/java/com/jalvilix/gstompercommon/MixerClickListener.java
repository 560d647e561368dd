package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Opens the mixer page.
 */
class MixerClickListener implements View.OnClickListener
{
	/** The screen whose mixer button this is (the mixer screen or the note grid). */
	final ErrorReporter owner;

	MixerClickListener(ErrorReporter owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View view)
	{
		owner.activity.showPage(PageIds.MP_FRAGMENT_ID_SECTION);
	}
}
