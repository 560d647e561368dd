/*
 * Calls LabeledButtonState.refreshIcon on the icon button's thread once the task posted by
 * setToggled runs.
 */
package com.jalvilix.audio.panels;

class IconRefreshTask implements Runnable
{
	final LabeledButtonState owner;

	IconRefreshTask(LabeledButtonState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.refreshIcon();
	}
}
