package com.jalvilix.audio.panels;

/**
 * frames the step button while playing is set
 */
class SkinnedPlayTask implements Runnable
{
	final SkinnedButtonState owner;

	SkinnedPlayTask(SkinnedButtonState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.button.setHighlighted(owner.playing);
	}
}
