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

	public String name;
	public int number, status;
	public boolean selected;
	private Runnable headerTask = new ToggleHeaderTask(this);

	/** The row's name with its number, and whether the row is the selected one. */
	public void setHeader(String name, int number, boolean selected)
	{
		this.name = name;
		this.number = number;
		this.selected = selected;
		toggleButton.post(headerTask);
	}

	/** Lights the header while its module sounds (status 1). */
	public void setStatus(int status)
	{
		this.status = status;
		toggleButton.post(headerTask);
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
