/*
 * Enables or disables all three horizontal seek bars and their text views from the controlsEnabled
 * flag, which setControlsEnabled stores before posting this task.
 */
package com.jalvilix.audio.panels;

class ControlPanelEnableTask implements Runnable {
	final ControlPanel panel;

	ControlPanelEnableTask(ControlPanel controlPanel) {
		panel = controlPanel;
	}

	public void run() {
		panel.firstSeekBar.setEnabled(panel.controlsEnabled);
		panel.firstText.setEnabled(panel.controlsEnabled);
		panel.thirdSeekBar.setEnabled(panel.controlsEnabled);
		panel.thirdText.setEnabled(panel.controlsEnabled);
		panel.secondSeekBar.setEnabled(panel.controlsEnabled);
		panel.secondText.setEnabled(panel.controlsEnabled);
	}
}
