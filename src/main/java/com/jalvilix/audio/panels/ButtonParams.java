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

	String shownValue = "";
	private Runnable textTask = new ButtonParamsTextTask(this);
	private Runnable backFlash, forwardFlash;

	/**
	 * Lights the forward button for a moment, as after a step up.
	 */
	public void flashIncrement()
	{
		if (forwardFlash == null) forwardFlash = new FlashTask(secondButton);
		secondButton.post(forwardFlash);
	}

	/**
	 * A step up by amount: the forward button lights and the text shows +amount.
	 */
	public void flashIncrement(int amount)
	{
		shownValue = "+" + amount;
		valueText.post(textTask);
		flashIncrement();
	}

	public void flashDecrement()
	{
		if (backFlash == null) backFlash = new FlashTask(firstButton);
		firstButton.post(backFlash);
	}

	public void flashDecrement(int amount)
	{
		shownValue = "-" + amount;
		valueText.post(textTask);
		flashDecrement();
	}

	/**
	 * Shows the amount just applied.
	 */
	public void markApplied(int amount)
	{
		shownValue = String.valueOf(amount);
		valueText.post(textTask);
	}

	/**
	 * Clears the text.
	 */
	public void reset()
	{
		shownValue = "";
		valueText.post(textTask);
	}

	/**
	 * Shows the stored text and enabled state again, for views bound anew.
	 */
	public void refresh()
	{
		valueText.post(textTask);
		firstButton.post(enableTask);
	}
}
