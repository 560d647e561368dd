package com.jalvilix.gstompercommon;

import com.jalvilix.util.thread.Task;

/**
 * Task that calls finish on the given activity.
 */
class ActivityFinisher implements Task
{
	final OrientationActivity activity;
	
	ActivityFinisher(OrientationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		activity.finish();
	}
}
