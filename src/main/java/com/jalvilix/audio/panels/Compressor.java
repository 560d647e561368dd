/*
 * Holds the footer's level, highlight and solo state; each setter stores its part and posts one
 * shared task through levelButton, which redraws all three.
 */
package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The footer: level button and solo toggle.
 */
public class Compressor extends BasePanel {
	public CustomButton levelButton;
	public CustomToggleButton toggleButton;
	public int level;
	public boolean soloMode, levelHighlighted;

	/**
	 * Every setter posts through levelButton, so it must be set before the first call.
	 */
	private final Runnable refreshTask = new CompressorTask(this);

	/**
	 * Leaves levelHighlighted as it was, unlike setValueAndState.
	 */
	public void setLevel(int level) {
		this.level = level;
		levelButton.post(refreshTask);
	}

	/** The level with its highlight (the patch's flag 0). */
	public void setValueAndState(int level, boolean levelHighlighted) {
		this.level = level;
		this.levelHighlighted = levelHighlighted;
		levelButton.post(refreshTask);
	}

	public void setSoloMode(boolean soloMode) {
		this.soloMode = soloMode;
		levelButton.post(refreshTask);
	}
}
