/*
 * Copies a ControlSection's value, pending index, highlight flag and levels onto its buttons; each
 * level button is optional and skipped when null.
 */
package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

/**
 * Shows a section's selected and pending buttons, and its option, mode and extra levels.
 */
class ControlSectionTask implements Runnable {
	final ControlSection panel;

	ControlSectionTask(ControlSection owner) {
		panel = owner;
	}

	public void run() {
		final CustomButton[] buttons = panel.buttons();
		// Stops at the first null entry, so only the filled front of the array is shown.
		for (int i = 0; i < buttons.length && buttons[i] != null; i++) {
			buttons[i].setSelected(i == panel.value);
			buttons[i].setHighlighted(panel.highlight && i == panel.value);
			buttons[i].setActivated(i == panel.pending);
		}
		if (panel.optionButton != null) BasePanel.setLevel(panel.optionButton, panel.option);
		if (panel.extraButton != null) BasePanel.setLevel(panel.extraButton, panel.extra);
		if (panel.resetButton != null) BasePanel.setLevel(panel.resetButton, panel.mode);
	}
}
