/*
 * Shows the shortened name with its duration suffix, as setName built it.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelNameTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelNameTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.titleText.setText(panel.displayName);
	}
}
