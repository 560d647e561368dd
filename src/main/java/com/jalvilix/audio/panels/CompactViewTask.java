/*
 * Posted by setCompact: when compactMode is true it shows expandedPanelA and hides
 * collapsedPanelA, and when false it shows collapsedPanelA instead.
 */
package com.jalvilix.audio.panels;

import android.view.View;

class CompactViewTask implements Runnable
{
	@Override
	public void run()
	{
		if (owner.compactMode)
		{
			owner.collapsedPanelA.setVisibility(View.GONE);
			owner.expandedPanelA.setVisibility(View.VISIBLE);
		}
		else
		{
			owner.collapsedPanelA.setVisibility(View.VISIBLE);
			owner.expandedPanelA.setVisibility(View.GONE);
		}
	}
	
	final ChannelPanel owner;
	
	CompactViewTask(ChannelPanel p)
	{
		owner = p;
	}
}
