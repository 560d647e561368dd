/*
 * Task that finishes the given OrientationActivity when a timer runs its execute method.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.core.timer.Task;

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
