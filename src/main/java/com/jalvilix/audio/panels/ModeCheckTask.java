/*
 * Posted by setLockState on a change; copies lockState onto lockToggle's checked state.
 */
package com.jalvilix.audio.panels;

class ModeCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.lockToggle.setChecked(owner.lockState);
	}
	
	final ChannelPanel owner;
	
	ModeCheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
