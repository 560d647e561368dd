/*
 * Shows trackIndex counted from one over trackCount, both padded to three digits: 4 and 12 give
 * "005/012".
 */
package com.jalvilix.audio.panels;

class SetInfoPanelPositionTask implements Runnable {
	final SetInfoPanel panel;

	SetInfoPanelPositionTask(SetInfoPanel setInfoPanel) {
		panel = setInfoPanel;
	}

	public void run() {
		panel.indexText.setText(panel.formatPosition(panel.trackIndex, panel.trackCount));
	}
}
