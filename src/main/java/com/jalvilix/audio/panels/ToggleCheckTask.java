/*
 * Sets the toggle button's checked state on the view's thread from checkedFlag, which setLinked
 * stores.
 */
package com.jalvilix.audio.panels;

class ToggleCheckTask implements Runnable
{
	final MultiStateButtonGroup owner;

	ToggleCheckTask(MultiStateButtonGroup control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.toggleButton.setChecked(owner.checkedFlag);
	}
}
