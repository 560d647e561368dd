package com.jalvilix.gstompercommon;

/**
 * Sets the recording panel's status text on the main thread.
 */
class RecordingStatusTask implements Runnable {
	final RecordingPanel panel;
	final String text;

	RecordingStatusTask(RecordingPanel panel, String text) {
		this.panel = panel;
		this.text = text;
	}

	@Override
	public void run() {
		panel.status.setText(text);
	}
}
