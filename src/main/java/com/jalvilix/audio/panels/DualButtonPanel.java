package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;

/**
 * the superclass call runs first, then the posted task copies owner.enabled to both buttons
 */
public class DualButtonPanel extends ButtonParams
{
	public CustomButton primaryButton;
	public CustomButton secondaryButton;
	/** The tempo screen's names for the back and forward buttons and the status text. */
	public CustomButton altLeftButton, altRightButton;
	public DynamicTextView statusText;

	/**
	 * Also takes the tempo screen's alt buttons and status text as the back and forward buttons and
	 * the value text.
	 */
	@Override
	public void joinViews()
	{
		super.joinViews();
		if (altLeftButton != null)
		{
			firstButton = altLeftButton;
			secondButton = altRightButton;
			valueText = statusText;
		}
	}

	@Override
	public void setEnabled(boolean enableFlag)
	{
		super.setEnabled(enableFlag);
		primaryButton.post(enableTask);
	}

	private Runnable enableTask = new DualButtonEnableTask(this);
}
