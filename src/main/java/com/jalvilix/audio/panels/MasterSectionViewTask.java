package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the MasterSectionView setters.
 */
class MasterSectionViewTask implements Runnable {
	final MasterSectionView panel;

	MasterSectionViewTask(MasterSectionView owner) {
		panel = owner;
	}

	public void run() {
		panel.volumeSlider.setEnabled(panel.masterActive);
		panel.panSlider.setEnabled(panel.masterActive);
		panel.primaryToggle.setChecked(panel.primaryOn);
		panel.secondaryToggle.setChecked(panel.secondaryOn);
	}
}
