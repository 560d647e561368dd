/*
 * Callback that calls the activity's stopServices with true, unlike ActivityStopRunnable, which
 * passes false.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class ActivityRefreshTask implements Callback
{
	final GstomperBaseActivity activity;
	
	ActivityRefreshTask(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void invoke()
	{
		activity.stopServices(true);
	}
}
