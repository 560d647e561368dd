/*
 * Tints the button's background with the stored content colour; SRC_ATOP keeps the tint within the
 * background's drawn pixels.
 */
package com.jalvilix.audio.panels;

import android.graphics.PorterDuff;

/**
 * lays the track colour over the button
 */
class TooltipColorTask implements Runnable
{
	final TooltipStateButton owner;

	TooltipColorTask(TooltipStateButton control)
	{
		owner = control;
	}

	@Override
	public void run()
	{
		owner.button.getBackground().setColorFilter(owner.contentColor, PorterDuff.Mode.SRC_ATOP);
	}
}
