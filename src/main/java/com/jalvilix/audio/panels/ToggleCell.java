package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomToggleButton;

public class ToggleCell extends BasePanel
{
	public CustomToggleButton toggleButton;
	public int index = -1;
	public boolean checked;

	/**
	 * posts only on change; checked starts false, so an initial false posts nothing
	 */
	public void setChecked(boolean isChecked)
	{
		if (isChecked != checked)
		{
			checked = isChecked;
			toggleButton.post(checkTask);
		}
	}

	private Runnable checkTask = new ToggleStateTask(this);

	public int playState;
	private Runnable playTask = new TogglePlayTask(this);

	/**
	 * the row's module state (0 silent, 1 playing, 2 soloed) as the toggle's skin level
	 */
	public void setPlayState(int state)
	{
		playState = state;
		toggleButton.post(playTask);
	}

	public boolean latched;
	private Runnable latchTask = new ToggleLatchTask(this);

	/**
	 * lights the cell's latch: a latched cell stays in use whatever its checked state
	 */
	public void setLatched(boolean isLatched)
	{
		latched = isLatched;
		toggleButton.post(latchTask);
	}
}
