package com.jalvilix.audio.panels;

import android.os.Handler;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.panel.view.RoutingPanel;

/**
 * The note editor controls: edit, range and octave buttons, the range bar, and the editor mode.
 */
public class EditListener extends BasePanel {
	public CustomButton clearButton, defaultButton, linkButton, modeButton, nextButton, noteButton,
			previousButton, rangeDownButton, rangeUpButton, recordButton, resetAllButton, resetButton;
	public VerticalSeekBar rangeBar;
	public Handler handler;
	public RoutingPanel panel;
	public int octave, modulationValue, mode, midiChannel, slot;
	public boolean modulationMode, bipolarMode;
	public DynamicTextView channelText;
	/** Mode lights, one bit each; the skin's level-list on recordButton shows them. */
	public int flags;

	private final Runnable refreshTask = new EditListenerTask(this);

	public void setDefaultSelect(boolean on) {
		flags = on ? flags | 1 : flags & ~1;
		rangeBar.post(refreshTask);
	}

	public void setEditIndicator(boolean on) {
		flags = on ? flags | 2 : flags & ~2;
		rangeBar.post(refreshTask);
	}

	public void setEditMode(boolean on) {
		flags = on ? flags | 4 : flags & ~4;
		rangeBar.post(refreshTask);
	}

	public void setSwapped(boolean on) {
		flags = on ? flags | 8 : flags & ~8;
		rangeBar.post(refreshTask);
	}

	/** Enters or leaves edit mode, with its indicator. */
	public void a(boolean editMode) {
		setEditMode(editMode);
		setEditIndicator(editMode);
	}

	public void setOctave(int octave) {
		this.octave = octave;
		rangeBar.post(refreshTask);
	}

	public void setModulationValue(int modulationValue) {
		this.modulationValue = modulationValue;
		rangeBar.post(refreshTask);
	}

	/** The modulation value with its mode (the part's mode 1), drawn in the alternate colour when set. */
	public void setModulation(int modulationValue, boolean modulationMode) {
		this.modulationValue = modulationValue;
		this.modulationMode = modulationMode;
		rangeBar.post(refreshTask);
	}

	/** A bipolar (pan) bar resets to its middle. */
	public void setBipolarMode(boolean bipolarMode) {
		this.bipolarMode = bipolarMode;
		rangeBar.post(refreshTask);
	}

	/** Mode 0..3: note, fine, advanced, slice. */
	public void showNoteMode() {
		mode = 0;
		rangeBar.post(refreshTask);
	}

	public void showFineMode() {
		mode = 1;
		rangeBar.post(refreshTask);
	}

	public void showAdvancedMode() {
		mode = 2;
		rangeBar.post(refreshTask);
	}

	public void showSliceMode() {
		mode = 3;
		rangeBar.post(refreshTask);
	}

	/** Modes 4 and 5: kit and loop, showing the editor's sequence slot (from 1) in place of the octave. */
	public void showKitMode(int slot) {
		this.slot = slot;
		mode = 4;
		rangeBar.post(refreshTask);
	}

	public void showLoopMode(int slot) {
		this.slot = slot;
		mode = 5;
		rangeBar.post(refreshTask);
	}

	/** The MIDI channel (0..15), shown from 1. */
	public void setMidiChannel(int midiChannel) {
		this.midiChannel = midiChannel;
		rangeBar.post(refreshTask);
	}
}
