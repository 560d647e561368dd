/*
 * Applies whatever currentDrawable holds when the task runs, so of several quick selections only
 * the last is drawn.
 */
package com.jalvilix.audio.panels;

class SkinnedDrawableTask implements Runnable
{
	final SkinnedButtonState owner;

	SkinnedDrawableTask(SkinnedButtonState control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.button, owner.currentDrawable);
	}
}
