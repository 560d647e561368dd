package com.jalvilix.audio.panels;

/**
 * The index is the step mode: thirdToggle is checked in mode 4 (secondToggle is the metronome's).
 */
class TogglePanelIndexTask implements Runnable {
	final TogglePanel panel;

	TogglePanelIndexTask(TogglePanel togglePanel) {
		panel = togglePanel;
	}

	public void run() {
		panel.thirdToggle.setChecked(panel.index == 4);
	}
}
