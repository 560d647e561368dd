/*
 * Repaints from the fields setState stored: the formatted value, the page as hours, the step as
 * minutes, the unpadded count and the option buttons.
 */
package com.jalvilix.audio.panels;

class ControlPanelRefreshTask implements Runnable {
	final ControlPanel panel;

	ControlPanelRefreshTask(ControlPanel controlPanel) {
		panel = controlPanel;
	}

	public void run() {
		panel.setValueText(panel.value);
		panel.setHours(panel.pageNumber);
		panel.setMinutes(panel.stepNumber);
		panel.countText.setText(String.valueOf(panel.countValue));
		panel.setMode(panel.modeValue);
	}
}
