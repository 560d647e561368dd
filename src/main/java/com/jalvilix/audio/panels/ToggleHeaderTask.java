package com.jalvilix.audio.panels;

/**
 * Shows a ToggleCell's header: number and name, selection and status.
 */
class ToggleHeaderTask implements Runnable
{
	final ToggleCell owner;

	ToggleHeaderTask(ToggleCell control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.toggleButton.setText((owner.number + 1) + " " + owner.name);
		owner.toggleButton.setSelected(owner.selected);
		owner.toggleButton.setHighlighted(owner.status == 1);
	}
}
