/*
 * Posted by setFxIcon; draws the icon it chose, fxIcon, on fxToggleB.
 */
package com.jalvilix.audio.panels;

class FxIconTask implements Runnable
{
	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.fxToggleB, owner.fxIcon);
	}
	
	final ChannelPanel owner;
	
	FxIconTask(ChannelPanel p)
	{
		owner = p;
	}
}
