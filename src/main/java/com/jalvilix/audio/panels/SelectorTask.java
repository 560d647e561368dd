/*
 * Posted by both selector setters; applies selectorIndex and selectorFlag together through
 * applySelector.
 */
package com.jalvilix.audio.panels;

class SelectorTask implements Runnable
{
	@Override
	public void run()
	{
		owner.applySelector(owner.selectorIndex, owner.selectorFlag);
	}
	
	final ChannelPanel owner;
	
	SelectorTask(ChannelPanel p)
	{
		owner = p;
	}
}
