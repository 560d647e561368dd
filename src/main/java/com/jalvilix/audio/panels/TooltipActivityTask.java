package com.jalvilix.audio.panels;

/**
 * shows the activity state as the button's skin level
 */
class TooltipActivityTask implements Runnable
{
	final TooltipStateButton owner;

	TooltipActivityTask(TooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setLevel(owner.button, owner.activity);
	}
}
