/*
 * Posted by setFxA on a change; copies fxStateA onto fxToggleA's checked state.
 */
package com.jalvilix.audio.panels;

class FxACheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.fxToggleA.setChecked(owner.fxStateA);
	}
	
	final ChannelPanel owner;
	
	FxACheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
