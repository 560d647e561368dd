/*
 * Posted by setFxB on a change; copies fxStateB onto fxToggleB's checked state.
 */
package com.jalvilix.audio.panels;

class FxBCheckTask implements Runnable
{
	@Override
	public void run()
	{
		owner.fxToggleB.setChecked(owner.fxStateB);
	}
	
	final ChannelPanel owner;
	
	FxBCheckTask(ChannelPanel p)
	{
		owner = p;
	}
}
