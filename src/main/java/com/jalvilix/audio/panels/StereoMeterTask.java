package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the StereoMeter setters.
 */
class StereoMeterTask implements Runnable {
	final StereoMeter panel;

	StereoMeterTask(StereoMeter owner) {
		panel = owner;
	}

	public void run() {
		panel.leftBar.setProgress(panel.left);
		panel.rightBar.setProgress(panel.right);
	}
}
