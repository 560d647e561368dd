/*
 * Sets the layer button's checked and enabled states, then selects at most one of the eight action
 * buttons by value.
 */
package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

/**
 * Shows the state last stored by the TransportSection setters.
 */
class TransportSectionTask implements Runnable {
	final TransportSection panel;

	TransportSectionTask(TransportSection owner) {
		panel = owner;
	}

	public void run() {
		panel.layerButton.setChecked(panel.layerActive);
		panel.layerButton.setEnabled(panel.layerEnabled);
		CustomButton[] b = {panel.firstActionButton, panel.secondActionButton, panel.thirdActionButton,
				panel.fourthActionButton, panel.fifthActionButton, panel.sixthActionButton,
				panel.seventhActionButton, panel.eighthActionButton};
		// Values count from 1: value 3 selects the third button, while 0 or anything above 8
		// leaves none selected.
		for (int i = 0; i < b.length; i++) b[i].setSelected(i + 1 == panel.value);
	}
}
