/*
 * Posted by setHeaderChecked on a change; copies headerState onto headerToggle's checked state.
 */
package com.jalvilix.audio.panels;

class HeaderCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.headerToggle.setChecked(owner.headerState);
	}
	
	final ChannelPanel owner;
	
	HeaderCheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
