package com.jalvilix.audio.panel.views;

import com.jalvilix.audio.panels.BasePanel;

/**
 * Shows the state last stored by the StatusView setters.
 */
class StatusViewTask implements Runnable {
	final StatusView panel;

	StatusViewTask(StatusView owner) {
		panel = owner;
	}

	public void run() {
		panel.statusText.setText(panel.text);
		BasePanel.setLevel(panel.statusText, panel.mode);
	}
}
