/*
 * Copies the accent and fine flags onto the pad, then shows the stored pair as primary position
 * and the modulated pair as secondary.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the ParamPad's values and flags.
 */
class ParamPadTask implements Runnable {
	final ParamPad panel;

	ParamPadTask(ParamPad owner) {
		panel = owner;
	}

	public void run() {
		panel.pad.accentMode = panel.accentMode;
		panel.pad.fineMode = panel.fineMode;
		panel.pad.setPrimaryPosition(panel.x, panel.y);
		panel.pad.setSecondaryPosition(panel.rangedX, panel.rangedY);
	}
}
