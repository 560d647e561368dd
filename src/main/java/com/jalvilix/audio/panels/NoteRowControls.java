package com.jalvilix.audio.panels;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A note row: its key button (with the octave) and its cells.
 */
public class NoteRowControls extends BasePanel {
	public CustomButton keyButton;
	public NoteCellControls[] cells;
	public boolean highlighted;
	public int octave;

	private final Runnable refreshTask = new NoteRowControlsTask(this);

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		keyButton.post(refreshTask);
	}

	public void setOctave(int octave) {
		this.octave = octave;
		keyButton.post(refreshTask);
	}
}
