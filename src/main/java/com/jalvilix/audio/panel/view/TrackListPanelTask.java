package com.jalvilix.audio.panel.view;

import com.jalvilix.audio.panels.BasePanel;

/**
 * Shows the state last stored by the TrackListPanel setters.
 */
class TrackListPanelTask implements Runnable {
	final TrackListPanel panel;

	TrackListPanelTask(TrackListPanel owner) {
		panel = owner;
	}

	public void run() {
		BasePanel.setLevel(panel.modeButton, panel.mode);
		panel.pageButton.setText(String.valueOf(panel.pattern + 1));
		panel.pageButton.setChecked(panel.allTracksShown);
	}
}
