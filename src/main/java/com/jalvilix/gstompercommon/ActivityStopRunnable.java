/*
 * Runnable posted by ShutdownWaiter; it reaches the activity through the waiter and calls
 * stopServices(false).
 */
package com.jalvilix.gstompercommon;

class ActivityStopRunnable implements Runnable
{
	final ShutdownWaiter waiter;

	ActivityStopRunnable(ShutdownWaiter waiter)
	{
		this.waiter = waiter;
	}

	@Override
	public void run()
	{
		waiter.activity.stopServices(false);
	}
}
