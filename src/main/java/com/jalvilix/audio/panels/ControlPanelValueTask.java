/*
 * Shows the panel's stored value in the value text, formatted by setValueText.
 */
package com.jalvilix.audio.panels;

class ControlPanelValueTask implements Runnable {
	final ControlPanel panel;

	ControlPanelValueTask(ControlPanel controlPanel) {
		panel = controlPanel;
	}

	public void run() {
		panel.setValueText(panel.value);
	}
}
