/*
 * Repaints primaryButton from the group's selectedState and activeFlag, both read when the task
 * runs.
 */
package com.jalvilix.audio.panels;

class PaddedStateTask implements Runnable
{
	final PaddedButtonGroup owner;

	PaddedStateTask(PaddedButtonGroup control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.applyState(owner.selectedState, owner.activeFlag);
	}
}
