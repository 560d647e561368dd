package com.jalvilix.audio.panel.widgets;

/**
 * Shows the state last stored by the InfoDisplay setters.
 */
class InfoDisplayTask implements Runnable {
	final InfoDisplay panel;

	InfoDisplayTask(InfoDisplay owner) {
		panel = owner;
	}

	public void run() {
		panel.nameText.setText(panel.name);
		panel.detailText.setText(panel.detail);
	}
}
