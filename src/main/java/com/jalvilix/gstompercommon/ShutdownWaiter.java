/*
 * Blocking task that waits until the sample editor is idle, then posts a stop of the activity's
 * services if a stop request is pending.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.thread.CoreUtils;
import com.jalvilix.core.timer.Task;

class ShutdownWaiter implements Task
{
	final GstomperBaseActivity activity;

	ShutdownWaiter(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		// wait until the sample editor is idle
		while (SampleEditor.isLoading())
			CoreUtils.sleep(1000);
		while (SampleEditor.isSaving())
			CoreUtils.sleep(1000);
		
		// Both must hold: the MIDI engine is absent or inactive, and stopRequest is non-null.
		if (activity.midiEngine == null || !activity.midiEngine.active)
		if (activity.stopRequest != null)
		{
			// stop on the UI thread
			activity.handler.post(new ActivityStopRunnable(this));

			// Clearing the request keeps a later run from posting a second stop.
			activity.stopRequest = null;
		}
	}
}
