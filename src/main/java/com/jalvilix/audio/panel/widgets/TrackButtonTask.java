/*
 * Applies a track button's stored solo, mute, selection, highlight and label to the button.
 */
package com.jalvilix.audio.panel.widgets;

import com.jalvilix.audio.panels.BasePanel;

/**
 * Shows the TrackButton's state and label.
 */
class TrackButtonTask implements Runnable {
	final TrackButton panel;

	TrackButtonTask(TrackButton owner) {
		panel = owner;
	}

	public void run() {
		// Solo wins over mute: soloed gives level 2 even when muted, else muted 0, else 1.
		BasePanel.setLevel(panel.button, panel.soloed ? 2 : panel.muted ? 0 : 1);
		panel.button.setChecked(panel.selected);
		panel.button.setHighlighted(panel.highlighted);
		panel.button.setText(panel.label);
	}
}
