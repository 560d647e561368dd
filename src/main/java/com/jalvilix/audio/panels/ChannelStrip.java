package com.jalvilix.audio.panels;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;

/**
 * The value editor strip: a seek bar with step, octave and edit buttons.
 */
public class ChannelStrip extends BasePanel {
	public CustomButton applyButton, checkButton, clearButton, decrementButton, disableButton,
			enableButton, incrementButton, linkButton, modeButton, nextButton, prevButton, resetButton;
	public VerticalSeekBar seekBar;
	public int adjustTarget, octave, row, bank, stepValue, valueMode;
	public boolean editButtonState, editMode, swapped, stepFlag, secondParamMode;

	private final Runnable refreshTask = new ChannelStripTask(this);

	public void setAdjustTarget(int adjustTarget) {
		this.adjustTarget = adjustTarget;
		seekBar.post(refreshTask);
	}

	public void setEditButtonState(boolean editButtonState) {
		this.editButtonState = editButtonState;
		seekBar.post(refreshTask);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		seekBar.post(refreshTask);
	}

	public void setOctave(int octave) {
		this.octave = octave;
		seekBar.post(refreshTask);
	}

	public void setPosition(int row, int bank) {
		this.row = row; this.bank = bank;
		seekBar.post(refreshTask);
	}

	/** Sets the bank; the row stays. */
	public void setBank(int bank) {
		this.bank = bank;
		seekBar.post(refreshTask);
	}

	public void setStepValue(int stepValue) {
		this.stepValue = stepValue;
		seekBar.post(refreshTask);
	}

	/** The step value with the patch's flag 0, drawn in the alternate colour when set. */
	public void showSteps(int stepValue, boolean stepFlag) {
		this.stepValue = stepValue;
		this.stepFlag = stepFlag;
		seekBar.post(refreshTask);
	}

	/** The second parameter (pan) is bipolar: the bar resets to its middle. */
	public void setSecondParamMode(boolean secondParamMode) {
		this.secondParamMode = secondParamMode;
		seekBar.post(refreshTask);
	}

	public void setSwapped(boolean swapped) {
		this.swapped = swapped;
		seekBar.post(refreshTask);
	}

	public void setValueMode(int valueMode) {
		this.valueMode = valueMode;
		seekBar.post(refreshTask);
	}
}
