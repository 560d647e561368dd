package com.jalvilix.audio.panels;

/**
 * copies playState to the toggle button's skin level
 */
class TogglePlayTask implements Runnable
{
	final ToggleCell owner;

	TogglePlayTask(ToggleCell control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setLevel(owner.toggleButton, owner.playState);
	}
}
