package com.jalvilix.audio.panels;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

/**
 * A note row: its key button (with the octave) and its cells.
 */
public class NoteRowControls extends BasePanel {
	public CustomButton keyButton;
	public NoteCellControls[] cells;
	/**
	 * As the note grid screen fills the row: the note name its key shows with the octave (null:
	 * the key keeps its text) and the active-row background view (none for the trigger and accent
	 * rows), shown while the row is highlighted.
	 */
	public String label;
	public View background;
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
