/*
 * Applies the stored position through setMode on the UI thread, once setPosition has posted this
 * task.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelSelectTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelSelectTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.setMode(panel.position);
	}
}
