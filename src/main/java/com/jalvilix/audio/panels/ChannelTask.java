package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the Channel setters.
 */
class ChannelTask implements Runnable {
	final Channel panel;

	ChannelTask(Channel owner) {
		panel = owner;
	}

	public void run() {
		panel.seekBar.setValue(Math.round(panel.level));
	}
}
