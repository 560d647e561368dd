/*
 * Gives the toggle button toggleOnDrawable while setTrigAccentChained has set toggleDrawableFlag,
 * and toggleOffDrawable otherwise.
 */
package com.jalvilix.audio.panels;

class ToggleDrawableTask implements Runnable
{
	final MultiStateButtonGroup owner;

	ToggleDrawableTask(MultiStateButtonGroup control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.toggleButton, owner.toggleDrawableFlag ? owner.toggleOnDrawable : owner.toggleOffDrawable);
	}
}
