/*
 * Copies the accent and fine flags onto the bar first, then hands it the stored value and
 * modulated value.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the OffsetFader's values and flags.
 */
class OffsetFaderTask implements Runnable {
	final OffsetFader panel;

	OffsetFaderTask(OffsetFader owner) {
		panel = owner;
	}

	public void run() {
		panel.bar.accentMode = panel.accentMode;
		panel.bar.fineMode = panel.fineMode;
		panel.bar.setValues(panel.value, panel.ranged);
	}
}
