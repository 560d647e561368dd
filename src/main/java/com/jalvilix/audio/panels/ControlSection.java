package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomToggleButton;

/**
 * A section of numbered buttons (editor, envelope, level, pan, pad or channel section) with its
 * reset buttons and checks. The value selects one numbered button; the editor also lights a
 * pending one. Sections have fewer buttons than the seventeen fields; the rest stay null.
 */
public class ControlSection extends BasePanel {
	public CustomButton firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton,
			seventhButton, eighthButton, ninthButton, tenthButton, eleventhButton, twelfthButton,
			thirteenthButton, fourteenthButton, fifteenthButton, sixteenthButton, seventeenthButton;
	public CustomButton resetButton, optionButton, extraButton, pitchResetButton, gainResetButton, panResetButton,
			swingResetButton, tuneResetButton, velocityResetButton, reverbResetButton, balanceResetButton,
			spreadResetButton;
	public CustomToggleButton enableCheck, autoCheck, firstCheck, secondCheck, thirdCheck, toggleButton;
	public boolean checkedState;
	int value = -1, pending = -1, option, mode, extra;
	boolean highlight;

	private final Runnable refreshTask = new ControlSectionTask(this);

	CustomButton[] buttons() {
		return new CustomButton[] {firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton,
				seventhButton, eighthButton, ninthButton, tenthButton, eleventhButton, twelfthButton,
				thirteenthButton, fourteenthButton, fifteenthButton, sixteenthButton, seventeenthButton};
	}

	/** Selects numbered button value (0-based). */
	public void setValue(int value) {
		this.value = value;
		firstButton.post(refreshTask);
	}

	public void clearSelection() {
		value = -1;
		firstButton.post(refreshTask);
	}

	/** Lights the selected button. */
	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
		firstButton.post(refreshTask);
	}

	/** Marks the button of a change that waits to be applied. */
	public void showPending(int pending) {
		this.pending = pending;
		firstButton.post(refreshTask);
	}

	public void hidePending() {
		pending = -1;
		firstButton.post(refreshTask);
	}

	public void setOption(int option) {
		this.option = option;
		firstButton.post(refreshTask);
	}

	public void setMode(int mode) {
		this.mode = mode;
		firstButton.post(refreshTask);
	}

	public void setExtra(int extra) {
		this.extra = extra;
		firstButton.post(refreshTask);
	}
}
