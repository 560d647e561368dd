package com.jalvilix.audio.panel.view;

/**
 * Shows the state last stored by the WheelView setters.
 */
class WheelViewTask implements Runnable {
	final WheelView panel;

	WheelViewTask(WheelView owner) {
		panel = owner;
	}

	public void run() {
		panel.wheel.setValue(panel.index);
	}
}
