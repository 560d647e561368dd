package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the Compressor setters.
 */
class CompressorTask implements Runnable {
	final Compressor panel;

	CompressorTask(Compressor owner) {
		panel = owner;
	}

	public void run() {
		panel.levelButton.setText(String.valueOf(panel.level));
		panel.levelButton.setHighlighted(panel.levelHighlighted);
		panel.toggleButton.setChecked(panel.soloMode);
	}
}
