package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the PadFlags setters.
 */
class PadFlagsTask implements Runnable {
	final PadFlags panel;

	PadFlagsTask(PadFlags owner) {
		panel = owner;
	}

	public void run() {
		panel.pad.setEnabled(panel.enabledFlag);
		panel.pad.setActivated(panel.dualLayer);
	}
}
