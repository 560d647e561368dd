package com.jalvilix.audio.panels;

import android.view.View;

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
		// A row shows its note name with the octave, and its active-row background while
		// highlighted; a row without a name keeps its key's text.
		if (panel.label != null)
			panel.keyButton.setText(panel.label + panel.octave);
		if (panel.background != null)
			panel.background.setVisibility(panel.highlighted ? View.VISIBLE : View.INVISIBLE);
	}
}
