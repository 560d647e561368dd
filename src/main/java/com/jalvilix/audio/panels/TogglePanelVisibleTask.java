package com.jalvilix.audio.panels;

/**
 * Gives seventhToggle its selected look (iconOffAlt) while visible, otherwise iconOnAlt.
 */
class TogglePanelVisibleTask implements Runnable {
	final TogglePanel panel;

	TogglePanelVisibleTask(TogglePanel togglePanel) {
		panel = togglePanel;
	}

	public void run() {
		BasePanel.setButtonDrawable(panel.seventhToggle, panel.visible ? panel.iconOffAlt : panel.iconOnAlt);
	}
}
