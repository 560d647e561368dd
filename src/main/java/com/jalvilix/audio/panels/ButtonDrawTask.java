/*
 * When run, applies TooltipStateButton's stored drawable and inverted flag to its button, after
 * refreshDrawable, onPress or setEnabledState has chosen them.
 */
package com.jalvilix.audio.panels;

class ButtonDrawTask implements Runnable
{
	final TooltipStateButton owner;

	ButtonDrawTask(TooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		BasePanel.setButtonDrawable(owner.button, owner.currentDrawable);
		owner.button.setHighlighted(owner.currentInverted);
	}
}
