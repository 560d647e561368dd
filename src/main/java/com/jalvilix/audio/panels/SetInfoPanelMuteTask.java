/*
 * Checks the mute button when the panel is playing, as setPlaying stored it.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelMuteTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelMuteTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.muteButton.setChecked(panel.playing);
	}
}
