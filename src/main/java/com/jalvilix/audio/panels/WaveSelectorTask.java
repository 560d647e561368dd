package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the WaveSelector setters.
 */
class WaveSelectorTask implements Runnable {
	final WaveSelector panel;

	WaveSelectorTask(WaveSelector owner) {
		panel = owner;
	}

	public void run() {
		for (int i = 0; i < panel.waveButtons.length; i++) panel.waveButtons[i].setSelected(i == panel.index);
		panel.applyAllToggle.setChecked(panel.applyToAll);
	}
}
