package com.jalvilix.audio.panels;

import com.jalvilix.audio.util.ParamFormatter;

/**
 * Shows the state last stored by the Channel setters.
 */
class ChannelTask implements Runnable {
	final Channel panel;

	ChannelTask(Channel owner) {
		panel = owner;
	}

	public void run() {
		panel.levelText.setText(ParamFormatter.format(panel.level, false));
	}
}
