package com.jalvilix.audio.panel.widgets;

/**
 * Shows the state last stored by the StepPad setters, on the UI thread.
 */
class StepPadTask implements Runnable {
	final StepPad panel;

	StepPadTask(StepPad owner) {
		panel = owner;
	}

	public void run() {
		panel.show();
	}
}
