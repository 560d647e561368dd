/*
 * The tool tip view gets tipEnabledDrawable only while both tipActive and enabled are true, and
 * tipDisabledDrawable otherwise.
 */
package com.jalvilix.audio.panels;

class TooltipDrawTask implements Runnable
{
	final TooltipStateButton owner;

	TooltipDrawTask(TooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.tooltipView, (owner.tipActive && owner.enabled) ? owner.tipEnabledDrawable : owner.tipDisabledDrawable);
	}
}
