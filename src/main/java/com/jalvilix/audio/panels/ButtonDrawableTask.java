/*
 * Gives the owner's sixthToggle iconOffB while locked is true and iconOnB otherwise, reading
 * locked only when the task runs.
 */
package com.jalvilix.audio.panels;

class ButtonDrawableTask implements Runnable
{
	final TogglePanel owner;

	ButtonDrawableTask(TogglePanel control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.sixthToggle, owner.locked ? owner.iconOffB : owner.iconOnB);
	}
}
