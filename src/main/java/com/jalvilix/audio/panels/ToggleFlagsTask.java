/*
 * Selects only the toggle at index, then sets that toggle's skin level to the mode and checks it
 * when the value is nonzero.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the ToggleFlags setters.
 */
class ToggleFlagsTask implements Runnable {
	final ToggleFlags panel;

	ToggleFlagsTask(ToggleFlags owner) {
		panel = owner;
	}

	public void run() {
		for (int i = 0; i < panel.toggleButtons.length; i++) panel.toggleButtons[i].setSelected(i == panel.index);
		BasePanel.setLevel(panel.toggleButtons[panel.index], panel.toggleMode);
		panel.toggleButtons[panel.index].setChecked(panel.toggleValue != 0);
	}
}
