package com.jalvilix.audio.panels;

/**
 * The index is the step mode: secondToggle is checked in mode 3, thirdToggle in mode 4.
 */
class TogglePanelIndexTask implements Runnable {
	final TogglePanel panel;

	TogglePanelIndexTask(TogglePanel togglePanel) {
		panel = togglePanel;
	}

	public void run() {
		panel.secondToggle.setChecked(panel.index == 3);
		panel.thirdToggle.setChecked(panel.index == 4);
	}
}
