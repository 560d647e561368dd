/*
 * Redraws every Distortion view from the fields its setters store.
 */
package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the Distortion setters.
 */
class DistortionTask implements Runnable {
	final Distortion panel;

	DistortionTask(Distortion owner) {
		panel = owner;
	}

	public void run() {
		// Modes 4 and 5 show value as is; other modes show the channel plus one, e.g. 0 as 1.
		panel.channelText.setText(String.valueOf(panel.mode >= 4 ? panel.value : panel.midiChannel + 1));
		BasePanel.setLevel(panel.headerView, panel.mode);
		panel.muteButton.setHighlighted(panel.playing);
		// Stopped gives level 0; running on bar 0 gives 1.
		BasePanel.setLevel(panel.meterView, panel.running ? panel.playBar + 1 : 0);
		panel.muteButton.setChecked(panel.playPosLinked);
	}
}
