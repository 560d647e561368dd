/*
 * Posted by setTipActive; when it runs, it reads tipActive as it stands then and gives the tool
 * tip view the on or off drawable.
 */
package com.jalvilix.audio.panels;

class ArrayTooltipDrawTask implements Runnable
{
	final ArrayTooltipStateButton owner;

	ArrayTooltipDrawTask(ArrayTooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.tooltipView, owner.tipActive ? owner.tipOnDrawable : owner.tipOffDrawable);
	}
}
