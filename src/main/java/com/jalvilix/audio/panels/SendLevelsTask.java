/*
 * Rebuilds the state button and level bar from the SendLevels fields on each run.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the SendLevels setters.
 */
class SendLevelsTask implements Runnable {
	final SendLevels panel;

	SendLevelsTask(SendLevels owner) {
		panel = owner;
	}

	public void run() {
		// Source 0 is shown as "1".
		panel.stateButton.setText(String.valueOf(panel.source + 1));
		panel.levelBar.setSecondaryValue(panel.position);
		panel.levelBar.setValue(Math.round(panel.value));
		panel.stateButton.setEnabled(panel.active);
		BasePanel.setLevel(panel.stateButton, panel.state);
		// The flag bits form the bar's level: chained and send-active give 1|4 = 5.
		BasePanel.setLevel(panel.levelBar, panel.flags);
	}
}
