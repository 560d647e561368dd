package com.jalvilix.audio.panels;

/**
 * Draws the highlight frame on fifthToggle while pressed.
 */
class TogglePanelPressTask implements Runnable {
	final TogglePanel panel;

	TogglePanelPressTask(TogglePanel togglePanel) {
		panel = togglePanel;
	}

	public void run() {
		panel.fifthToggle.setHighlighted(panel.pressed);
	}
}
