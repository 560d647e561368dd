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
	public boolean enabledState;
}
