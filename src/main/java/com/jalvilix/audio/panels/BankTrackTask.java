/*
 * Applies a Bank's stored enabled flag, colour, selection and activity to its track button.
 */
package com.jalvilix.audio.panels;

import android.graphics.PorterDuff;

/**
 * Shows a track button's enabled state, colour and selection.
 */
class BankTrackTask implements Runnable {
	final Bank panel;

	BankTrackTask(Bank owner) {
		panel = owner;
	}

	public void run() {
		panel.trackButton.setEnabled(panel.enabled);
		// The colour multiplies into the background, tinting the skin rather than replacing it.
		panel.trackButton.getBackground().setColorFilter(panel.color, PorterDuff.Mode.MULTIPLY);
		panel.trackButton.setHighlighted(panel.selected);
		BasePanel.setLevel(panel.trackButton, panel.activity);
	}
}
