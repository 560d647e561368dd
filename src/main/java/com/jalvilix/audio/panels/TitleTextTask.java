/*
 * Posted by setSource; fills titleLabel, subtitleLabel and detailLabel with shortName, primaryInfo
 * and secondaryInfo.
 */
package com.jalvilix.audio.panels;

class TitleTextTask implements Runnable
{
	@Override
	public void run()
	{
		owner.titleLabel.setText(owner.shortName);
		owner.subtitleLabel.setText(owner.primaryInfo);
		owner.detailLabel.setText(owner.secondaryInfo);
	}
	
	final ChannelPanel owner;
	
	TitleTextTask(ChannelPanel p)
	{
		owner = p;
	}
}
