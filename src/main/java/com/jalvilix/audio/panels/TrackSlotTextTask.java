/*
 * Copies the count, track and value texts that setInfo and setValue built into their three views.
 */
package com.jalvilix.audio.panels;

class TrackSlotTextTask implements Runnable {
	final TrackSlotPanel panel;

	TrackSlotTextTask(TrackSlotPanel trackSlotPanel) {
		panel = trackSlotPanel;
	}

	public void run() {
		panel.infoTextView.setText(panel.countText);
		panel.trackView.setText(panel.trackInfo);
		panel.valueView.setText(panel.valueInfo);
	}
}
