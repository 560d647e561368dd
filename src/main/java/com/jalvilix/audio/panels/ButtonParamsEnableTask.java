package com.jalvilix.audio.panels;

/**
 * Copies enabled to both buttons and picks the frame's background, where there is a frame.
 */
class ButtonParamsEnableTask implements Runnable
{
	final ButtonParams owner;

	ButtonParamsEnableTask(ButtonParams control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.firstButton.setEnabled(owner.enabled);
		owner.secondButton.setEnabled(owner.enabled);
		// the step sequencer's and the play-along pairs have no frame
		if (owner.statusFrame != null)
			BasePanel.setButtonDrawable(owner.statusFrame, owner.enabled ? owner.screenBackground : owner.screenBackgroundDisabled);
	}
}
