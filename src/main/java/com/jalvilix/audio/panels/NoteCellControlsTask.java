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
		// A cell the note grid screen skinned shows its state image, or its alt image while
		// unavailable.
		if (panel.stateDrawable != null)
			panel.button.setBackground(panel.available ? panel.stateDrawable : panel.altDrawable);
		panel.button.setEnabled(panel.available);
		panel.button.setActivated(panel.shaded);
		panel.button.setChecked(panel.on);
		panel.button.setText(panel.text);
		panel.button.setHighlighted(panel.highlighted);
	}
}
