/*
 * Unchecks seventhToggle as well when active is false, so each run mirrors the flag exactly.
 */
package com.jalvilix.audio.panels;

/**
 * Checks seventhToggle while active.
 */
class TogglePanelActiveTask implements Runnable {
	final TogglePanel panel;

	TogglePanelActiveTask(TogglePanel togglePanel) {
		panel = togglePanel;
	}

	public void run() {
		panel.seventhToggle.setChecked(panel.active);
	}
}
