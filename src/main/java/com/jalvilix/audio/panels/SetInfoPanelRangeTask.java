/*
 * Shows the range through formatPosition, so rangeStart is shown plus one while rangeEnd is shown
 * as stored.
 */
package com.jalvilix.audio.panels;

class SetInfoPanelRangeTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelRangeTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.rangeText.setText(panel.formatPosition(panel.rangeStart, panel.rangeEnd));
	}
}
