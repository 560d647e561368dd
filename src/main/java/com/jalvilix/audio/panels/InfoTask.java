/*
 * Posted by setInfoAlternate; sets pitchSlider's alternate mode and shows infoText in infoLabel.
 */
package com.jalvilix.audio.panels;

class InfoTask implements Runnable
{
	@Override
	public void run()
	{
		owner.pitchSlider.setAlternate(owner.infoAlternate);
		owner.infoLabel.setText(owner.infoText);
	}
	
	final ChannelPanel owner;
	
	InfoTask(ChannelPanel p)
	{
		owner = p;
	}
}
