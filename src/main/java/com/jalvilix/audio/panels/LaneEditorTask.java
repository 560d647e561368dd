package com.jalvilix.audio.panels;

import com.jalvilix.audio.sample.SampleInfo;

/**
 * Shows the lane editor's state; a lane without a sample shows no name.
 */
class LaneEditorTask implements Runnable {
	final LaneEditor panel;

	LaneEditorTask(LaneEditor owner) {
		panel = owner;
	}

	public void run() {
		BasePanel.setLevel(panel.modeButton, panel.mode);
		panel.nextButton.setEnabled(panel.canAdvance);
		panel.clearButton.setEnabled(panel.hasLanes);
		panel.slotButton.setText(String.valueOf(panel.slot + 1));
		final SampleInfo sample = panel.lane == null ? null : panel.lane.getOutput();
		panel.nameText.setText(sample == null ? "" : sample.name);
	}
}
