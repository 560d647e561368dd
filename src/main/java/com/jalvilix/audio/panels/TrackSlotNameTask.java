/*
 * Shows the abbreviated name that setName stored in the name view.
 */
package com.jalvilix.audio.panels;

class TrackSlotNameTask implements Runnable {
	final TrackSlotPanel panel;

	TrackSlotNameTask(TrackSlotPanel trackSlotPanel) {
		panel = trackSlotPanel;
	}

	public void run() {
		panel.nameView.setText(panel.shortName);
	}
}
