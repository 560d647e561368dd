/*
 * Copies TooltipStateButton's enabled flag onto its button when the task posted by setEnabledState
 * runs.
 */
package com.jalvilix.audio.panels;

class ButtonEnableTask implements Runnable
{
	final TooltipStateButton owner;

	ButtonEnableTask(TooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.button.setEnabled(owner.enabled);
	}
}
