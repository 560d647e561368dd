/*
 * Posted by setPageIndex; applies the latest pageIndex through applyPage when it runs.
 */
package com.jalvilix.audio.panels;

class PageTask implements Runnable
{
	@Override
	public void run()
	{
		owner.applyPage(owner.pageIndex);
	}
	
	final ChannelPanel owner;
	
	PageTask(ChannelPanel p)
	{
		owner = p;
	}
}
