/*
 * Copies the fader's accent and fine flags onto the bar, then gives it the stored and modulated
 * values.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the ParamFader's values and flags.
 */
class ParamFaderTask implements Runnable {
	final ParamFader panel;

	ParamFaderTask(ParamFader owner) {
		panel = owner;
	}

	public void run() {
		panel.bar.accentMode = panel.accentMode;
		panel.bar.fineMode = panel.fineMode;
		panel.bar.setValues(panel.value, panel.ranged);
	}
}
