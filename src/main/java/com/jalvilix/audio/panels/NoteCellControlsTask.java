package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the NoteCellControls setters.
 */
class NoteCellControlsTask implements Runnable {
	final NoteCellControls panel;

	NoteCellControlsTask(NoteCellControls owner) {
		panel = owner;
	}

	public void run() {
		panel.button.setEnabled(panel.available);
		panel.button.setActivated(panel.shaded);
		panel.button.setChecked(panel.on);
		panel.button.setText(panel.text);
		panel.button.setHighlighted(panel.highlighted);
	}
}
