package com.jalvilix.audio.panels;

/**
 * Shows a pad's on, flagged and lit states.
 */
class BankPadTask implements Runnable {
	final Bank panel;

	BankPadTask(Bank owner) {
		panel = owner;
	}

	public void run() {
		panel.padButton.setChecked(panel.active);
		panel.padButton.setActivated(panel.flagged);
		panel.padButton.setSelected(panel.triggerMode);
		panel.padButton.setHighlighted(panel.highlighted);
	}
}
