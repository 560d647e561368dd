/*
 * Runs when ArrayTooltipStateButton posts it and applies the drawable and inverted flag that
 * refreshDrawable stored to the label button.
 */
package com.jalvilix.audio.panels;

class ArrayDrawTask implements Runnable
{
	final ArrayTooltipStateButton owner;

	ArrayDrawTask(ArrayTooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.labelButton, owner.currentDrawable);
		owner.labelButton.setHighlighted(owner.currentInverted);
	}
}
