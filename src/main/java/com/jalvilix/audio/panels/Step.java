package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * One effect slot of a row: enable toggle, level/pan/amount bars with their labels, and an option
 * button.
 */
public class Step extends BasePanel {
	public CustomToggleButton enableToggle;
	public VerticalSeekBar amountBar, levelBar, panBar;
	public CustomButton amountLabel, levelLabel, panLabel, optionButton;
	public boolean enabledState, optionOn;
	int optionValue;

	private final Runnable refreshTask = new StepSlotTask(this);

	public void setEnabledState(boolean enabledState) {
		this.enabledState = enabledState;
		enableToggle.post(refreshTask);
	}

	/** The option switch lights the option button. */
	public void setOptionState(boolean optionOn) {
		this.optionOn = optionOn;
		enableToggle.post(refreshTask);
	}

	/** The option switch's value, shown on the option button. */
	public void setOptionValue(int optionValue) {
		this.optionValue = optionValue;
		enableToggle.post(refreshTask);
	}
}
