/*
 * Click handler that hides the application's banner and then finishes the activity, so the banner
 * is hidden before the activity goes away.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExitDialogFinishListener implements DialogInterface.OnClickListener
{
	final GstomperBaseActivity activity;
	final GstBaseApplication application;
	
	ExitDialogFinishListener(GstomperBaseActivity activity, GstBaseApplication application)
	{
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		application.hideBanner();

		activity.finish();
	}
}
