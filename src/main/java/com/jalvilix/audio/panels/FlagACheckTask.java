/*
 * Posted by setFlagA on a change; copies flagA onto flagAToggle's checked state.
 */
package com.jalvilix.audio.panels;

class FlagACheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.flagAToggle.setChecked(owner.flagA);
	}
	
	final ChannelPanel owner;
	
	FlagACheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
