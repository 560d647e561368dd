package com.jalvilix.audio.panel.views;

/**
 * Shows the state last stored by the ParSeqView setters.
 */
class ParSeqViewTask implements Runnable {
	final ParSeqView panel;

	ParSeqViewTask(ParSeqView owner) {
		panel = owner;
	}

	public void run() {
		panel.accentToggle.setChecked(panel.accentEnabled);
	}
}
