package com.jalvilix.audio.panel.widgets;

/**
 * Shows the state last stored by the StepLed setters.
 */
class StepLedTask implements Runnable {
	final StepLed panel;

	StepLedTask(StepLed owner) {
		panel = owner;
	}

	public void run() {
		panel.led.setActivated(panel.on);
		panel.led.setSelected(panel.beatStart);
	}
}
