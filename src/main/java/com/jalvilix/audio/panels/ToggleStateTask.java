/*
 * Sets ToggleCell's toggle button checked state from its checked field when the task runs.
 */
package com.jalvilix.audio.panels;

class ToggleStateTask implements Runnable
{
	final ToggleCell owner;

	ToggleStateTask(ToggleCell control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.toggleButton.setChecked(owner.checked);
	}
}
