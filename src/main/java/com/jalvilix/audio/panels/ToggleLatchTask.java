package com.jalvilix.audio.panels;

/**
 * copies latched to the toggle button's highlight
 */
class ToggleLatchTask implements Runnable
{
	final ToggleCell owner;

	ToggleLatchTask(ToggleCell control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.toggleButton.setHighlighted(owner.latched);
	}
}
