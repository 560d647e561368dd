/*
 * Puts the Pad's stored title on its title button when run.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the Pad's title.
 */
class PadTitleTask implements Runnable {
	final Pad panel;

	PadTitleTask(Pad owner) {
		panel = owner;
	}

	public void run() {
		panel.titleButton.setText(panel.title);
	}
}
