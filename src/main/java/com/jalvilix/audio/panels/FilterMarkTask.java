package com.jalvilix.audio.panels;

/**
 * Shows the armed flag as the view's activated state.
 */
class FilterMarkTask implements Runnable
{
	final Filter owner;

	FilterMarkTask(Filter control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.view.setActivated(owner.armed);
	}
}
