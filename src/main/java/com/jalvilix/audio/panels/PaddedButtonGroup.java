/*
 * Drives two padded buttons: primaryButton shows a state from -1 to 2 with an active variant, and
 * secondaryButton shows a mode from 0 to 3. Setters store a value and post a reused task.
 * setStateIndex and setActive both repaint through the same stateTask, using whichever values are
 * current when it runs.
 */
package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;

import com.jalvilix.android.common.view.CustomPaddingButton;

public class PaddedButtonGroup extends BasePanel
{
	public CustomPaddingButton primaryButton;
	public CustomPaddingButton secondaryButton;
	public Drawable zeroStateDrawable;
	public Drawable oneStateDrawable;
	public Drawable twoStateDrawable;
	public Drawable threeStateDrawable;
	public Drawable minusOneDrawable;
	public Drawable minusOneActiveDrawable;
	public Drawable zeroDrawable;
	public Drawable zeroActiveDrawable;
	public Drawable oneDrawable;
	public Drawable oneActiveDrawable;
	public Drawable twoDrawable;
	public Drawable twoActiveDrawable;

	boolean activeFlag;
	int mode;
	/**
	 * Stays -1 until setStateIndex runs; applyState draws -1 with the minus-one drawables and
	 * without highlight.
	 */
	int selectedState = -1;

	/**
	 * Values outside -1 to 2 change nothing; for example, state 2 with isActive true applies
	 * twoActiveDrawable with highlight.
	 */
	void applyState(int state, boolean isActive)
	{
		switch (state)
		{
		case -1:
			setButtonDrawable(primaryButton, isActive ? minusOneActiveDrawable : minusOneDrawable);
			primaryButton.setHighlighted(false);
			break;

		case 0:
			setButtonDrawable(primaryButton, isActive ? zeroActiveDrawable : zeroDrawable);
			primaryButton.setHighlighted(true);
			break;

		case 1:
			setButtonDrawable(primaryButton, isActive ? oneActiveDrawable : oneDrawable);
			primaryButton.setHighlighted(true);
			break;

		case 2:
			setButtonDrawable(primaryButton, isActive ? twoActiveDrawable : twoDrawable);
			primaryButton.setHighlighted(true);
			break;
		}
	}

	public void setStateIndex(int newState)
	{
		selectedState = newState;
		primaryButton.post(stateTask);
	}

	public void setActive(boolean isActive)
	{
		activeFlag = isActive;
		primaryButton.post(stateTask);
	}

	public void setMode(int newMode)
	{
		mode = newMode;
		secondaryButton.post(modeTask);
	}

	private Runnable stateTask = new PaddedStateTask(this);

	private Runnable modeTask = new PaddedLabelTask(this);
}
