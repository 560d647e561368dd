/*
 * Checks the solo button from recording. When recording is off, it also clears muted and active;
 * setMuted posts only if muted was set, while setActive posts every time.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelSoloTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelSoloTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.soloButton.setChecked(panel.recording);
		if (!panel.recording) {
			panel.setMuted(false);
			panel.setActive(false);
		}
	}
}
