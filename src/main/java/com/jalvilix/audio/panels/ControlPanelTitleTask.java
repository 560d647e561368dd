/*
 * Shows the label that setTitleForMode last chose in the title view.
 */
package com.jalvilix.audio.panels;

class ControlPanelTitleTask implements Runnable {
	final ControlPanel panel;

	ControlPanelTitleTask(ControlPanel controlPanel) {
		panel = controlPanel;
	}

	public void run() {
		panel.titleTextView.setText(panel.titleText);
	}
}
