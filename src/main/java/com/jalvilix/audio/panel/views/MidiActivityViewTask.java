package com.jalvilix.audio.panel.views;

/**
 * Shows the state last stored by the MidiActivityView setters.
 */
class MidiActivityViewTask implements Runnable {
	final MidiActivityView panel;

	MidiActivityViewTask(MidiActivityView owner) {
		panel = owner;
	}

	public void run() {
		panel.inLed.setActivated(panel.inActive);
		panel.outLed.setActivated(panel.outActive);
	}
}
