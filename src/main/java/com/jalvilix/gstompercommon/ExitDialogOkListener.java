/*
 * Click handler that only hides the application's banner; unlike the finish and restart listeners,
 * it leaves the activity running.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExitDialogOkListener implements DialogInterface.OnClickListener
{
	final GstomperBaseActivity activity;
	final GstBaseApplication application;
	
	ExitDialogOkListener(GstomperBaseActivity activity, GstBaseApplication application)
	{
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		application.hideBanner();
	}
}
