package com.jalvilix.audio.panel.widgets;

/**
 * Enables the offset bar and its reset button while the offset is editable.
 */
class OffsetControlTask implements Runnable {
	final OffsetControl panel;

	OffsetControlTask(OffsetControl owner) {
		panel = owner;
	}

	public void run() {
		panel.bar.setEnabled(panel.editable);
		panel.resetButton.setEnabled(panel.editable);
	}
}
