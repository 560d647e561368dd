/*
 * Handles cancelling of the exit dialog by hiding the application's banner and nothing more, so
 * the activity stays open.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ExitDialogCancelListener implements DialogInterface.OnCancelListener
{
	final GstomperBaseActivity activity;
	final GstBaseApplication application;
	
	ExitDialogCancelListener(GstomperBaseActivity activity, GstBaseApplication application)
	{
		this.activity = activity;
		this.application = application;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		application.hideBanner();
	}
}
