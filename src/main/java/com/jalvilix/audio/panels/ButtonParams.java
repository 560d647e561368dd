package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;

/**
 * A pair of step buttons (back, forward) with the text between them and the frame behind it; the
 * screens fill the views.
 */
public class ButtonParams
{
	public CustomButton firstButton;
	public CustomButton secondButton;
	public DynamicTextView valueText;
	public View statusFrame;
	public Drawable screenBackground;
	public Drawable screenBackgroundDisabled;
	public boolean enabled;

	private Runnable enableTask = new ButtonParamsEnableTask(this);

	/**
	 * Both buttons follow the state, and the frame shows the matching screen background.
	 */
	public void setEnabled(boolean enableFlag)
	{
		enabled = enableFlag;
		firstButton.post(enableTask);
	}
}
