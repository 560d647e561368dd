package com.jalvilix.audio.panels;

/**
 * copies checked to the toggle button
 */
class ToggleStateTask implements Runnable
{
	final ToggleState owner;

	ToggleStateTask(ToggleState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.toggleButton.setChecked(owner.checked);
	}
}
