/*
 * Posted by setPlaying; shows playIconOn on playToggle when playing is true, and playIconOff
 * otherwise.
 */
package com.jalvilix.audio.panels;

class PlayIconTask implements Runnable
{
	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.playToggle, owner.playing ? owner.playIconOn : owner.playIconOff);
	}
	
	final ChannelPanel owner;
	
	PlayIconTask(ChannelPanel p)
	{
		owner = p;
	}
}
