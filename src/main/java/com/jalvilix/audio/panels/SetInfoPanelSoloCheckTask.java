/*
 * Sets the main toggle's checked state to the panel's muted flag.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelSoloCheckTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelSoloCheckTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.mainToggle.setChecked(panel.muted);
	}
}
