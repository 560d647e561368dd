/*
 * Posted by setFlagB on a change; copies flagB onto flagBToggle's checked state.
 */
package com.jalvilix.audio.panels;

class FlagBCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.flagBToggle.setChecked(owner.flagB);
	}
	
	final ChannelPanel owner;
	
	FlagBCheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
