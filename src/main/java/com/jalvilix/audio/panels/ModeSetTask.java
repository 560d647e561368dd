/*
 * Posted by setModeIndex; applies modeIndex through setMode on the UI thread.
 */
package com.jalvilix.audio.panels;

class ModeSetTask implements Runnable
{
	@Override
	public void run()
	{
		owner.setMode(owner.modeIndex);
	}
	
	final ChannelPanel owner;
	
	ModeSetTask(ChannelPanel p)
	{
		owner = p;
	}
}
