/*
 * Adapts GstomperBaseActivity to the EventLogger interface by passing each dialog and console text
 * pair straight to the activity's logEvent.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.android.common.log.EventLogger;

class ActivityMessageForwarder implements EventLogger
{
	final GstomperBaseActivity activity;

	ActivityMessageForwarder(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void logEvent(String dialogText, String consoleText)
	{
		activity.logEvent(dialogText, consoleText);
	}
}
