/*
 * Blocking task that waits for the sample editor to go idle, then exits the app if a finish
 * request is still pending.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.thread.CoreUtils;
import com.jalvilix.core.timer.Task;

class AutoFinishWaiter implements Task
{
	final GstomperBaseActivity activity;
	
	AutoFinishWaiter(GstomperBaseActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void execute()
	{
		while (SampleEditor.isLoading())
			CoreUtils.sleep(1000);
		// Fixed pauses and repeated saving checks mean an idle editor still costs at least 6000
		// ms.
		CoreUtils.sleep(3000);
		while (SampleEditor.isSaving())
			CoreUtils.sleep(1000);
		CoreUtils.sleep(3000);
		while (SampleEditor.isSaving())
			CoreUtils.sleep(1000);
	
		// Both must hold: the MIDI engine is absent or inactive, and finishRequest is non-null.
		if (activity.midiEngine == null || !activity.midiEngine.active)
		if (activity.finishRequest != null)
		{
			activity.finishRequest = null;	// prevents a second finish
			activity.exitApp();
			activity.logEvent("System", "Auto Finish in BG");
		}
	}
}
