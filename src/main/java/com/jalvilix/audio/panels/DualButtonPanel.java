/*
 * Extends ButtonParams' enable handling to two buttons: the inherited setter runs first, then a
 * single task posted through primaryButton updates both buttons.
 */
package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

public class DualButtonPanel extends ButtonParams
{
	public CustomButton primaryButton;
	public CustomButton secondaryButton;

	@Override
	public void setEnabled(boolean enableFlag)
	{
		super.setEnabled(enableFlag);
		primaryButton.post(enableTask);
	}

	private Runnable enableTask = new DualButtonEnableTask(this);
}
