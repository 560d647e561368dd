package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A row of toggles: the selected toggle, its mode and its value, and four recorded flags.
 */
public class ToggleFlags extends BasePanel {
	public CustomToggleButton[] toggleButtons;
	public boolean rFlag, sFlag, tFlag, uFlag;
	public int index, toggleMode, toggleValue;

	private final Runnable refreshTask = new ToggleFlagsTask(this);

	public void setIndex(int index) {
		this.index = index;
		toggleButtons[0].post(refreshTask);
	}

	public void setToggleMode(int toggleMode) {
		this.toggleMode = toggleMode;
		toggleButtons[0].post(refreshTask);
	}

	public void setToggleValue(int toggleValue) {
		this.toggleValue = toggleValue;
		toggleButtons[0].post(refreshTask);
	}
}
