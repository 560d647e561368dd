/*
 * Posted by setExpanded: when expanded is true it hides expandedPanel and shows collapsedPanel,
 * and when false it shows expandedPanel instead.
 */
package com.jalvilix.audio.panels;

import android.view.View;

class ExpandViewTask implements Runnable
{
	@Override
	public void run()
	{
		if (owner.expanded)
		{
			owner.expandedPanel.setVisibility(View.GONE);
			owner.collapsedPanel.setVisibility(View.VISIBLE);
		}
		else
		{
			owner.expandedPanel.setVisibility(View.VISIBLE);
			owner.collapsedPanel.setVisibility(View.GONE);
		}
	}
	
	final ChannelPanel owner;
	
	ExpandViewTask(ChannelPanel p)
	{
		owner = p;
	}
}
