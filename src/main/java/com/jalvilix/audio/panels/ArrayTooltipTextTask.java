/*
 * Posted by setLabel; when it runs, it sets the label button's text to the owner's abbreviated
 * displayText.
 */
package com.jalvilix.audio.panels;

class ArrayTooltipTextTask implements Runnable
{
	final ArrayTooltipStateButton owner;

	ArrayTooltipTextTask(ArrayTooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.labelButton.setText(owner.displayText);
	}
}
