/*
 * Applies SkinnedButtonState's enabledFlag to the button when the task posted by setButtonEnabled
 * runs.
 */
package com.jalvilix.audio.panels;

class SkinnedEnableTask implements Runnable
{
	final SkinnedButtonState owner;

	SkinnedEnableTask(SkinnedButtonState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.button.setEnabled(owner.enabledFlag);
	}
}
