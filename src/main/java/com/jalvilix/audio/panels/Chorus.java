package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * The track editor header: link and mode toggles, track select and menu buttons, and the shared
 * mode lights.
 */
public class Chorus extends BasePanel {
	public CustomButton linkNextButton, linkPrevButton, menuButton, selectButton;
	public CustomToggleButton linkToggle, modeToggle;
	public int row, bank, value;
	public boolean soloMode, valueHighlighted;
	/** The mode and link toggles' checked states, as their listeners record them. */
	public boolean modeChecked, linkChecked;
	/** Mode lights, one bit each; the skin's level-list on menuButton shows them. */
	public int flags;

	private final Runnable refreshTask = new ChorusTask(this);

	public void setAccentFlag(boolean on) {
		flags = on ? flags | 1 : flags & ~1;
		selectButton.post(refreshTask);
	}

	public void setSlideFlag(boolean on) {
		flags = on ? flags | 2 : flags & ~2;
		selectButton.post(refreshTask);
	}

	public void setExtendedMode(boolean on) {
		flags = on ? flags | 4 : flags & ~4;
		selectButton.post(refreshTask);
	}

	public void setExtendedIndicator(boolean on) {
		flags = on ? flags | 8 : flags & ~8;
		selectButton.post(refreshTask);
	}

	public void setFlagEnabled(boolean on) {
		flags = on ? flags | 16 : flags & ~16;
		selectButton.post(refreshTask);
	}

	public void setStepEditAutoInit(boolean on) {
		flags = on ? flags | 32 : flags & ~32;
		selectButton.post(refreshTask);
	}

	public void setSecondaryFlag(boolean on) {
		flags = on ? flags | 64 : flags & ~64;
		selectButton.post(refreshTask);
	}

	public void setSoloMode(boolean soloMode) {
		this.soloMode = soloMode;
		selectButton.post(refreshTask);
	}

	public void setPosition(int row, int bank) {
		this.row = row; this.bank = bank;
		selectButton.post(refreshTask);
	}

	/** Shows a new value; the highlight stays. */
	public void setValue(int value) {
		this.value = value;
		selectButton.post(refreshTask);
	}

	public void showValue(int value, boolean valueHighlighted) {
		this.value = value; this.valueHighlighted = valueHighlighted;
		selectButton.post(refreshTask);
	}
}
