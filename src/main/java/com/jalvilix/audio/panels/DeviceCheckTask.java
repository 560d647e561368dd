/*
 * When run, sets the owning TogglePanel's sixthToggle checked state to its selected field.
 */
package com.jalvilix.audio.panels;

class DeviceCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.sixthToggle.setChecked(owner.selected);
	}
	
	final TogglePanel owner;
	
	DeviceCheckTask(TogglePanel p)
	{
		owner = p;
	}
}
