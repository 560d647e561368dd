/*
 * Click handler that hides the application's banner and then asks the activity to restart the app
 * through restartApp.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExitDialogRestartListener implements DialogInterface.OnClickListener
{
	final GstomperBaseActivity activity;
	final GstBaseApplication application;
	
	ExitDialogRestartListener(GstomperBaseActivity activity, GstBaseApplication application)
	{
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onClick(DialogInterface dialog, int item)
	{
		application.hideBanner();
		activity.restartApp();
	}
}
