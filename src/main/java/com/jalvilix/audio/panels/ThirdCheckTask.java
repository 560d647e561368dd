/*
 * Posted by setThirdState on a change; copies thirdState onto thirdToggle's checked state.
 */
package com.jalvilix.audio.panels;

class ThirdCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.thirdToggle.setChecked(owner.thirdState);
	}
	
	final ChannelPanel owner;
	
	ThirdCheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
