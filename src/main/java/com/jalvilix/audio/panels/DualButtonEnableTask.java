/*
 * Enables or disables both buttons of a DualButtonPanel from the owner's enabled value, which it
 * reads when the task runs.
 */
package com.jalvilix.audio.panels;

class DualButtonEnableTask implements Runnable
{
	final DualButtonPanel owner;

	DualButtonEnableTask(DualButtonPanel control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.primaryButton.setEnabled(owner.enabled);
		owner.secondaryButton.setEnabled(owner.enabled);
	}
}
