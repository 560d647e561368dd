/*
 * Callback holding a message to show later: on invoke it shows the title, message and detail
 * through the activity, then exits the app when finishAfter is set.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class DelayedActivityAction implements Callback
{
	final GstomperBaseActivity activity;
	
	final String title;
	final String message;
	final String detail;
	final boolean finishAfter;

	DelayedActivityAction(GstomperBaseActivity activity, String title, String message, String detail, boolean finishAfter)
	{
		this.activity = activity;
		this.title = title;
		this.message = message;
		this.detail = detail;
		this.finishAfter = finishAfter;
	}

	@Override
	public void invoke()
	{
		activity.showMessage(title, message, detail);
		if (finishAfter)
			activity.exitApp();
	}
}
