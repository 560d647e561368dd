package com.jalvilix.audio.panels;

/**
 * Shows the state last stored by the NoteRowControls setters.
 */
class NoteRowControlsTask implements Runnable {
	final NoteRowControls panel;

	NoteRowControlsTask(NoteRowControls owner) {
		panel = owner;
	}

	public void run() {
		panel.keyButton.setHighlighted(panel.highlighted);
		panel.keyButton.setText(String.valueOf(panel.octave));
	}
}
