/*
 * Applies the group's state and activeFlag as they stand when the task runs, so several quick
 * updates show only the latest values.
 */
package com.jalvilix.audio.panels;

class MultiStateRefreshTask implements Runnable
{
	final MultiStateButtonGroup owner;

	MultiStateRefreshTask(MultiStateButtonGroup control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.applyState(owner.state, owner.activeFlag);
	}
}
