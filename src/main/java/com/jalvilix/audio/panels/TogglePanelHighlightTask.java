package com.jalvilix.audio.panels;

/**
 * Gives firstToggle its selected look (iconOff) while highlighted, otherwise iconOn.
 */
class TogglePanelHighlightTask implements Runnable {
	final TogglePanel panel;

	TogglePanelHighlightTask(TogglePanel togglePanel) {
		panel = togglePanel;
	}

	public void run() {
		BasePanel.setButtonDrawable(panel.firstToggle, panel.highlighted ? panel.iconOff : panel.iconOn);
	}
}
