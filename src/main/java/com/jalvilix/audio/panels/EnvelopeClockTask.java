package com.jalvilix.audio.panels;

/**
 * Lights the sync toggle on every other quarter note (24 clock ticks) while the sync runs.
 */
class EnvelopeClockTask implements Runnable {
	final Envelope panel;

	EnvelopeClockTask(Envelope owner) {
		panel = owner;
	}

	public void run() {
		panel.syncToggle.setHighlighted(panel.clockRunning && panel.clockTicks / 24 % 2 == 0);
	}
}
