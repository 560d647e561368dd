package com.jalvilix.audio.panels;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.CustomPaddingButton;
import com.jalvilix.android.common.view.CustomPaddingToggleButton;
import com.jalvilix.android.common.view.CustomToggleButton;
import com.jalvilix.android.common.view.DynamicTextView;
import com.jalvilix.audio.panel.view.RoutingPanel;

/**
 * The note editor controls: edit, range and octave buttons, the range bar, and the editor mode.
 */
public class EditListener extends BasePanel {
	public Handler handler;
	public RoutingPanel panel;
	public int octave, modulationValue, mode, midiChannel, slot;
	public boolean modulationMode, bipolarMode;
	/** Mode lights, one bit each; the skin's level-list on the edit toggle shows them. */
	public int flags;

	private final Runnable refreshTask = new EditListenerTask(this);

	/**
	 * The controls as the note grid screen fills them: the mode button with a skin and a label per
	 * mode, the secondary (note) button, the small action (clear) and action (reset, held: reset
	 * all) buttons, the toggle (note~trig link), the step down/up pair with its value and the range
	 * bar, the switch (range swap) with its skins, the alt switch and FX buttons (octave down, up)
	 * and the edit toggle.
	 */
	public CustomButton primaryButton, secondaryButton, smallActionButton, actionButton, stepDownButton,
			stepUpButton, switchButton, altSwitchButton;
	public CustomToggleButton toggleButton;
	public CustomPaddingButton effectButton;
	public CustomPaddingToggleButton editToggleButton;
	public DynamicTextView stepValueText;
	public VerticalSeekBar rangeBar;
	public Drawable soloDrawable, muteDrawable, onDrawable, onSelectedDrawable, playDrawable, playAltDrawable;
	public String firstModeLabel, secondModeLabel, thirdModeLabel, fourthModeLabel, fifthModeLabel, sixthModeLabel;
	public Drawable switchOnDrawable, switchOffDrawable, altSwitchOnDrawable, altSwitchOffDrawable;
	public Drawable effectNoneDrawable, effectNoneSelectedDrawable, effect1Drawable, effect1SelectedDrawable,
			effect2Drawable, effect2SelectedDrawable, effect3Drawable, effect3SelectedDrawable;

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
	public void setEditing(boolean editMode) {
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

	/** The keys' mode as the mixer panel numbers it (currentMode): 2..5 note, fine, advanced, slice. */
	public void showNoteMode() {
		mode = 2;
		rangeBar.post(refreshTask);
	}

	public void showFineMode() {
		mode = 3;
		rangeBar.post(refreshTask);
	}

	public void showAdvancedMode() {
		mode = 4;
		rangeBar.post(refreshTask);
	}

	public void showSliceMode() {
		mode = 5;
		rangeBar.post(refreshTask);
	}

	/** Modes 0 and 1: kit and loop, with the editor's sequence slot. */
	public void showKitMode(int slot) {
		this.slot = slot;
		mode = 0;
		rangeBar.post(refreshTask);
	}

	public void showLoopMode(int slot) {
		this.slot = slot;
		mode = 1;
		rangeBar.post(refreshTask);
	}

	/** The MIDI channel (0..15), shown from 1. */
	public void setMidiChannel(int midiChannel) {
		this.midiChannel = midiChannel;
		rangeBar.post(refreshTask);
	}
}
