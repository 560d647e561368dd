/*
 * Writes the header's stored armed-step count into its label as decimal text.
 */
package com.jalvilix.audio.panel.widgets;

/**
 * Shows the StepRowHeader's count.
 */
class StepRowHeaderTask implements Runnable {
	final StepRowHeader panel;

	StepRowHeaderTask(StepRowHeader owner) {
		panel = owner;
	}

	public void run() {
		panel.label.setText(String.valueOf(panel.armedCount));
	}
}
