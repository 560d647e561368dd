/*
 * When setLabel's task runs, writes the abbreviated displayText onto the tool tip view itself.
 */
package com.jalvilix.audio.panels;

class TooltipTextTask implements Runnable
{
	final TooltipStateButton owner;

	TooltipTextTask(TooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.tooltipView.setText(owner.displayText);
	}
}
