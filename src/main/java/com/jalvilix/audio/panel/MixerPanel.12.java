package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.DialogUtils;
import com.jalvilix.android.common.model.ModeModel;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.base.Curve;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.core.RoboStep;
import com.jalvilix.audio.panels.ActionButton;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.ChannelStrip;
import com.jalvilix.audio.panels.Distortion;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.StepCell;
import com.jalvilix.audio.panels.TrackRow;
import com.jalvilix.midi.core.MidiListener;

// Binds the edit, loop, repeat, step and track controls of the panel
// and refreshes their displayed values.
public class MixerPanel extends ParamSender implements MidiListener {

	ButtonParams accentModel;
	ButtonParams dialSelectorB;
	ButtonParams dialDisplay;
	ChannelStrip dialPanel;
	TrackRow[] channelStrips2;
	ButtonGroupPanel dfPanel;
	EditListener arpeggioController;
	ActionButton[] envelopeViews;
	Distortion ipPanel;
	
	public int bankIndex2;
	int baseOctave2 = 4;
	int counterOne = 0;
	public int displayMode2 = 0;
	public int bankOffset = 0;
	public int lastOctave = 0;
	
	public boolean active2;
	boolean accentFlag = false;
	boolean defaultSelect = true;
	boolean editMode = false;
	boolean flagOne = false;
	boolean flagEl = false;
	boolean editMode2 = false;
	boolean flagC = false;
	boolean frozen = false;
	boolean extendedMode;
	public boolean layoutReady;

	void applyStepKey(int keycode, boolean isMapUp, ButtonParams targetPanel, Context context) {
		boolean ok;
		// Keycode 3 without isMapUp resets all tracks. Any other key resets only the selected
		// track.
		if(keycode == 3 && !isMapUp) {
			ok = editor().resetAll(12);

			if(ok) refreshTrackNotes();
			else showUnavailableToast(context);
		} else {
			ok = editor().reset(selectedTrack, isMapUp && editor().isTrackEditable(selectedTrack), 12);

			if(ok) refreshTrackNotes();
		}
		// markApplied and markModified run only when the reset succeeded.
		if(ok) {
			targetPanel.markApplied(12);
			markModified();
		}
	}
	
	public void onSequenceShift(int index, int delta) {
		if(editor().shiftSequence(index, delta)) markModified();

		refreshNameColumn();
		refreshAllSteps();
	}
	
	public void onStepChanged(int seq, int step) {
		// Edit mode is closed before the step changes, so the panel never stays in edit mode
		// across a step change.
		if(editMode2) exitEditMode();
		
		if(editor().changeStep(seq, step)) markModified();

		refreshTrackNotes();
	}
	
	void setEditMode2(boolean enabled, Context context) {
		// Repeating the current state is a no-op, so beginEdit and endEdit stay paired for
		// selectedTrack.
		if(enabled != editMode2) {
			editMode2 = enabled;
			
			ChannelStrip p = dialPanel;
			if(p != null) p.setEditMode(enabled);
			
			if(enabled) mixer.beginEdit(selectedTrack);
			else mixer.endEdit(selectedTrack);
			
			refreshTrackNotes();
			
			boolean showRationale = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("showPseqEditConfirm", true);
			// The confirmation appears only when entering edit mode, and only while the
			// "showPseqEditConfirm" preference is true (true by default).
			if(enabled && showRationale) {
				Resources resources = context.getResources();
				DialogUtils.showConfirm(context, resources.getString(StringIds.pseqEditTitle), resources.getString(StringIds.pseqEditMessage), "showPseqEditConfirm");
			}
		}
	}
	
	public void bindEditControls(ChannelStrip panel, ButtonParams accentModel1, ButtonParams dialModeA) {
		accentModel1.reset();
		dialModeA.reset();
		accentModel1.firstButton.setOnClickListener(new SlotClickListener(this, accentModel1));
		accentModel1.firstButton.setOnLongClickListener(new SlotLongClickListener(this, accentModel1));
		accentModel1.secondButton.setOnClickListener(new SlotAltClickListener(this, accentModel1));
		accentModel1.secondButton.setOnLongClickListener(new SlotAltLongClickListener(this, accentModel1));
		dialModeA.firstButton.setOnClickListener(new SlotThirdClickListener(this, dialModeA));
		dialModeA.firstButton.setOnLongClickListener(new SlotThirdLongClickListener(this, dialModeA));
		dialModeA.secondButton.setOnClickListener(new SlotFourthClickListener(this, dialModeA));
		dialModeA.secondButton.setOnLongClickListener(new SlotFifthLongClickListener(this, dialModeA));
		panel.applyButton.setOnClickListener(new ApplyClickListener(this));
		panel.clearButton.setOnClickListener(new ClearClickListener(this));
		panel.linkButton.setOnClickListener(new ToggleLinkClickListener(this));
		panel.prevButton.setOnClickListener(new PrevClickListener(this));
		panel.nextButton.setOnClickListener(new NextClickListener(this));
		VerticalSeekBar volumeSeekBar = panel.seekBar;
		// 200 matches the doubled and offset values written in refreshSeekBars2.
		volumeSeekBar.setMax(200);
		volumeSeekBar.setListener(new VolumeChangeListener(this, volumeSeekBar));
		panel.disableButton.setOnClickListener(new DisableSeekClickListener(this, panel, volumeSeekBar));
		panel.enableButton.setOnClickListener(new EnableSeekClickListener(this, panel, volumeSeekBar));
		panel.resetButton.setOnClickListener(new ResetClickListener3(this));
		panel.resetButton.setOnLongClickListener(new InputLongClickListener(this));
		panel.checkButton.setOnClickListener(new CheckedClickListener(this));
		panel.modeButton.setOnClickListener(new ModeClickListener2(this, panel));
		panel.decrementButton.setOnClickListener(new DecrementClickListener(this));
		panel.decrementButton.setOnLongClickListener(new DecrementLongClickListener(this));
		panel.incrementButton.setOnClickListener(new IncrementClickListener(this));
		panel.incrementButton.setOnLongClickListener(new IncrementLongClickListener(this));
		// The panel takes on the current octave, swap, edit and value-mode state, so rebinding
		// keeps what the user had set.
		panel.setOctave(baseOctave2);
		panel.setSwapped(flagOne);
		panel.setEditButtonState(editMode2);
		panel.setEditMode(editMode2);
		panel.setValueMode(counterOne);
		this.accentModel = accentModel1;
		this.dialSelectorB = dialModeA;
		dialPanel = panel;
		// dialPanel must be assigned before these calls, because each one returns at once while it
		// is null.
		setSeekBarFlags2(accentFlag, flagEl);
		refreshEditPanel();
		refreshSeekBars2();
	}

	boolean isPageAvailable(Context context, int page) {
		// If the editable check throws, the page counts as available and no toast is shown.
		try {
			if(!editor().isTrackEditable(page)) {
				Toast.makeText(context, context.getResources().getString(StringIds.trackNotEditable), Toast.LENGTH_SHORT).show();
				return false;
			}
		} catch (Exception e) {
			return true;
		}
		return true;
	}
	
	void showUnavailableToast(Context context) {
		try {
			// A toast appears only when the editor reports it is not editable; failures in the
			// check are ignored.
			if(!editor().isEditable()) {
				Toast.makeText(context, context.getResources().getString(StringIds.notEditable), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// nothing to do ...
		}
	}
	
	public void exitEditMode() {
		// endEdit is sent only when edit mode was on, but the buttons are always reset, so this
		// can be called repeatedly.
		if(editMode2) mixer.endEdit(selectedTrack);
		
		editMode2 = false;
		if(dialPanel != null) {
			dialPanel.setEditButtonState(editMode2);
			dialPanel.setEditMode(editMode2);
		}
	}
	
	public void refreshEditPanel() {
		if(dialPanel == null) return;
		
		try {
			ChannelStrip p = dialPanel;
			
			if(extendedMode) {
				GridPatch step = currentPatch();
				Curve curve = step.curve;
				// -128 means no override, the curve value applies
				byte edit_steps = overrideValue(3, step);
				
				p.showSteps(
						(edit_steps == -128 ? (int) curve.value(3) : (int) edit_steps), 
						curve.mode(0) == 1);
			} else {
				GridPatch step = currentPatch();
				Curve curve = step.curve;
				int value = curve.mode(0);
				
				p.showSteps(curve.value(3), value == 1);
			}
			
		} catch (RuntimeException e) {
			// nothing to do ...
		}		
	}
	
	public void refreshSeekBars2() {
		if(dialPanel == null) return;
		
		try {
			GridPatch step = currentPatch();
			Curve curve = step.curve;

			if(extendedMode) {
				// -128 means no override, the curve value applies
				int v1 = overrideValue(1, step);
				int v2 = overrideValue(2, step);
				
				VerticalSeekBar seek2 = dialPanel.seekBar;
				
				// flagOne swaps which of the two values drives the primary and which the secondary
				// position.
				if(flagOne) {
					seek2.setValue(100 + (v2 == -128? curve.value(2) : v2));
					seek2.setSecondaryValue(2 * (v1 == -128? curve.value(1) : v1));
				}
				else {
					seek2.setValue(2 * (v1 == -128? curve.value(1) : v1));
					seek2.setSecondaryValue(100 + (v2 == -128? curve.value(2) : v2));
				}
				byte va = overrideValue(3, step);
				dialPanel.setStepValue(va == -128? (int) curve.value(3) : (int) va);
			} else {
				VerticalSeekBar seekBars = dialPanel.seekBar;
				
				if(flagOne) {
					seekBars.setValue(100 + curve.value(2));
					seekBars.setSecondaryValue(2 * curve.value(1));
				}
				else {
					seekBars.setValue(2 * curve.value(1));
					seekBars.setSecondaryValue(100 + curve.value(2));
				}
				
				dialPanel.setStepValue(curve.value(3));
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void setSeekBarFlags2(boolean pitchAsDefault, boolean stackFlag) {
		if(dialPanel == null) return;
		
		try {
			ChannelStrip p = dialPanel;
			p.seekBar.pitchAsDefault = pitchAsDefault;
			p.seekBar.stackFlag = stackFlag;
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void bindLoopPanel(ButtonGroupPanel buttonModel3) {
		buttonModel3.positionButton.setOnClickListener(new EditPosClickListener(this, buttonModel3));
		buttonModel3.positionButton.setOnLongClickListener(new PlayPosLongClickListener(this, buttonModel3));
		buttonModel3.positionAltButton.setOnClickListener(new EditPosAltClickListener(this, buttonModel3));
		buttonModel3.positionAltButton.setOnLongClickListener(new PlayPosIncLongClickListener(this, buttonModel3));
		buttonModel3.toggleButton.setOnClickListener(new CheckedToggleClickListener(this, buttonModel3));
		buttonModel3.toggleButton.setOnLongClickListener(new LinkPosLongClickListener(this, buttonModel3));
		this.dfPanel = buttonModel3;
		dfPanel.setPlayPosition(playPosition);
		dfPanel.setActive(active2);
		dfPanel.setLinkMode(linkMode);

		// dfPanel is assigned first, so the panel is in place before its state is pushed to it.
		dfPanel.setPosition(bankIndex2, false, followMode);
	}
	
	public void bindRepeatControl(Distortion mutePanel) {
		mutePanel.muteButton.setOnLongClickListener(new MuteLongClickListener(this));
		this.ipPanel = mutePanel;
		refreshRepeatControl();
	}
	
	public void bindStepButtons(ActionButton[] actionButtonArray, Handler longTouchHandlers, Handler valueChangeHandlers) {

		for(int k = 0, kLen = actionButtonArray.length; k < kLen; k++) {
			ActionButton actionButton = actionButtonArray[k];
			actionButton.mainButton.setOnClickListener(new NoteClickListener(this, k, valueChangeHandlers));
			actionButton.mainButton.setOnLongClickListener(new NoteLongClickListener(this, k, longTouchHandlers, valueChangeHandlers));
			actionButton.sideButton.setOnClickListener(new ActionClickListener3(this, actionButton));
		}
		// The array is stored before refreshing, because both refresh methods return at once while
		// envelopeViews is null.
		envelopeViews = actionButtonArray;
		refreshAllStepButtons();
		refreshStepValues2();
	}
	
	public void bindTrackRows(TrackRow[] trackRows) {
		for(int k = 0, kLen = trackRows.length; k < kLen; k++) {
			TrackRow trackRow = trackRows[k];
			trackRow.noteButton.setOnClickListener(new NoteRepeatClickListener(this, k));
			trackRow.noteButton.setPressListener(new NoteRepeatTouchListener(this, k));
			StepCell[] cells = trackRow.cells;
			for(int q = 0; q < 16; q++) {
				StepCell cell = cells[q];
				cell.button.setOnClickListener(new StepClickListener2(this, k, q));
				cell.button.setPressListener(new NoteStepTouchListener(this, k));
			}
		}
		// The rows are stored before refreshing, because each refresh returns at once while
		// channelStrips2 is null. Every row must hold at least 16 cells.
		channelStrips2 = trackRows;
		refreshStepBeats();
		refreshStepEnables();
		refreshTrackNotes();
		refreshTrackOctaves();
	}
	
	/**
	 * After this every refresh method is a no-op until the controls are bound again.
	 */
	public void unbindAll() {
		accentModel = null;
		this.dialSelectorB = null;
		dialPanel = null;
		channelStrips2 = null;
		dfPanel = null;
		envelopeViews = null;
		ipPanel = null;
	}
	
	public void refreshStepButton(int i) {
		ActionButton[] buttons = envelopeViews;
		try {
			if(buttons != null) {
				MixerModel m = mixer;
				// The index must be below both 12 and trackCount; anything else is ignored.
				if(i >= 0 && i < 12 && i < trackCount) {
					ActionButton b = envelopeViews[i];
                    GridPatch s = m.patches[i];
					b.update(s.label, s.style, i == selectedTrack);
					b.setStatus(m.statusOf(s));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void refreshAllStepButtons() {
		if(envelopeViews == null) return;
		
		try {
			ActionButton[] buttons = envelopeViews;
			MixerModel m = mixer;
			for(int k = 0; k < 12; k++) {
				if(k < trackCount) {
					ActionButton b = buttons[k];
                    GridPatch s = m.patches[k];
					b.update(s.label, s.style, k == selectedTrack);
					b.setStatus(m.statusOf(s));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void refreshStepLabels() {
		if(envelopeViews == null) return;
		
		try {
			ActionButton[] buttons = envelopeViews;
			MixerModel m = mixer;
			for(int k = 0; k < 12; k++) {
				if(k < trackCount) {
					ActionButton b = buttons[k];
					GridPatch s = m.patches[k];
					b.setStatus(m.statusOf(s));
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshStepValues2() {
		if(envelopeViews == null) return;
		
		try {
			ActionButton[] buttons = envelopeViews;
			for(int k = 0; k < 12; k++) {
				if(k < trackCount) {
					GridPatch patch = mixer.patches[k];
					ActionButton button = buttons[k];
					button.setActivity(patch.activity());
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	public void refreshRepeatControl() {
		if(ipPanel == null) return;
		
		try {
			// A displayMode2 outside 0 to 3 leaves the repeat control unchanged.
			switch (displayMode2) {
			case 0:
				ipPanel.showValue(editor().position);
				break;
			case 1:
				ipPanel.showAltValue(editor().position);
				break;
			case 2:
				ipPanel.showPattern();
				break;
			case 3:
				ipPanel.showIdle();
				break;
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshTrackPressed() {
		if(channelStrips2 == null) return;
		
		try {
			int r = stepCount();
			TrackRow[] rows = channelStrips2;
			for(int k = 0, kLen = rows.length; k < kLen; k++) {
				TrackRow row = rows[k];
				StepCell[] cells = row.cells;
				boolean rowPressed = false;
				if(row.noteButton.isPressed()) {
					rowPressed = true;
				} else {
					// Only the usable cells are checked, so a press on a cell past stepCount()
					// does not mark the row.
					for(int q = 0; q < r; q++) {
						if(cells[q].button.isPressed()) {
							rowPressed = true;
							break;
						}
					}
				}
				row.setPressedState(rowPressed);
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void highlightNoteRow(byte note) {
		if(channelStrips2 == null) return;
		
		TrackRow[] rows = channelStrips2;
		int rows_len = rows.length;
		// Row 0 holds the note (baseOctave2 + 1) * 12, so with baseOctave2 = 4 note 60 maps to row
		// 0 and note 71 to row 11. Notes outside the bound rows are ignored.
		int index = note - (baseOctave2 + 1) * 12;
		if(index >= rows_len || index < 0) return;
		
		try {
			RoboStep[][] L = currentPatch().steps;
			int total_beats = barCount();
			int total_steps = stepCount();
			int firstStep = bankIndex2;
			boolean edit_mode = editMode2;
			int counter = counterOne;
			
			int rLength = 1;
			byte rValue = 0, rAltValue = 0;
			boolean rAccent = false;
			boolean show_data = false;
			int passes = 0;
			int i = firstStep;
			int remaining = 1;
			// the first pass only collects notes reaching over the pattern end, the second one displays
			while(true) {
				// The walk starts at bar bankIndex2 and wraps at barCount() until it comes back to
				// it. Only the second visit draws anything, so a note held over from the bar
				// before bankIndex2 is already carried in remaining.
				if(i == firstStep) {
					passes++;
					show_data = (passes == 2);
				}
				for(int k = 0; k < total_steps; k++) {
					RoboStep step = L[i][k];
					int direction;
					// remaining counts the steps the current note still covers. direction 1 means
					// the note is held through this step, -1 means the step is empty, and 0 means
					// a note starts here.
					if(remaining > 1) {
						direction = 1;
						remaining--;
					} else {
						direction = -1;
					}
					int length = remaining;
					byte value = rValue;
					byte altValue = rAltValue;
					boolean accent = rAccent;
					for (int u = 0; u < step.count; u++) {
						int entryLength = step.lengths[u];
						byte note_id = step.notes[u];
						byte entryValue = step.values[u];
						byte entryAltValue = step.altValues[u];
						boolean entryAccent = step.flags[u];
						// Only the first entry matching the note is used; the break after it skips
						// any later duplicate in the same step.
						if(note_id != note) continue;
						
						length = entryLength;
						value = entryValue;
						altValue = entryAltValue;
						accent = edit_mode && entryAccent;
						if(show_data) {
							String text = null;
							if(edit_mode) {
								switch (counter) {
								case 0:
									text = String.valueOf(length);
									break;
								case 1:
									text = String.valueOf(value);
									break;
								case 2:
									text = String.valueOf(altValue);
									break;
								}
							} else {
								text = String.valueOf(value);
							}
							rows[index].cells[k].show(true, text, accent);
						}
						rLength = length;
						direction = 0;
						break;
					}
					if(show_data) {
						switch (direction) {
						case -1:
							rows[index].cells[k].show(false, null, false);
							break;
						case 1:
							// A held note reaching step 0 came from the previous bar, so its text
							// is shown again with " <<". For example, a length 3 note at step 14
							// of 16 covers steps 14 and 15, then step 0 of the next bar.
							if(k != 0) {
								rows[index].cells[k].show(true, null, accent);
								break;
							}
							String text = null;
							if(edit_mode) {
								switch (counter) {
								case 0:
									text = String.valueOf(rLength);
									break;
								case 1:
									text = String.valueOf(value);
									break;
								case 2:
									text = String.valueOf(altValue);
									break;
								}
							} else {
								text = String.valueOf(value);
							}
							rows[index].cells[k].show(true, text + " <<", accent);
							break;
						}
					}
					rValue = value;
					rAltValue = altValue;
					// length starts as the already decremented remaining, so when no note starts
					// here the hold still counts down across steps.
					remaining = length;
					rAccent = accent;
				}
				// The second pass ends after bar bankIndex2 alone, so only the bar on screen is
				// drawn.
				if (i == firstStep && passes > 1) {
					return;
				}
				i++;
				if(i == total_beats) i = 0;
			}
		} catch (RuntimeException e) {
			// still nothing to do ...
		}
	}
	
	void refreshTrackOctaves() {
		if(channelStrips2 == null) return;
		try {
			TrackRow[] rows = channelStrips2;
			int rows_len = rows.length;
			int base = baseOctave2;
			for(int k = 0; k < rows_len; k++) {
				// Example: with base 4, row 13 is note 73, which is octave 5.
				byte note = (byte) ((base + 1) * 12 + k);
				int octave = ((note - (note % 12)) / 12) - 1;
				rows[k].setOctave(octave);
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshTrackNotes() {
		if(channelStrips2 == null) return;
		TrackRow[] rows = channelStrips2;
		int rows_len = rows.length;
		
		try {
			RoboStep[][] L = currentPatch().steps;
			int total_beats = barCount();
			int total_steps = stepCount();
			int firstStep = bankIndex2;
			boolean edit_mode = editMode2;
			int counter = counterOne;
			
			for(int ssRow = 0; ssRow < rows_len; ssRow++) {
				int rLength = 1;
				byte rValue = 0, rAltValue = 0;
				boolean rAccent = false;
				boolean show_data = false;
				int passes = 0;
				int i = firstStep;
				int remaining = 1;
				// the first pass only collects notes reaching over the pattern end, the second one displays
				while(true) {
					if(i == firstStep) {
						passes++;
						show_data = (passes == 2);
					}
					for(int k = 0; k < total_steps; k++) {
						RoboStep step = L[i][k];
						int direction;
						if(remaining > 1) {
							direction = 1;
							remaining--;
						} else {
							direction = -1;
						}
						// Every matching entry overwrites the carried state, so when a step has
						// duplicates the last one decides the hold length.
						for(int u = 0; u < step.count; u++) {
							
							int length = step.lengths[u];
							byte note = step.notes[u];
							byte value = step.values[u];
							byte altValue = step.altValues[u];
							boolean accent = step.flags[u];
								
							int indexives = note - (baseOctave2 + 1) * 12;
							
							if(indexives != ssRow) continue;
								
							direction = 0;
							if(!edit_mode) accent = false;
							if(show_data) {
								String text = null;
								if(edit_mode) {
									switch (counter) {
									case 0:
										text = String.valueOf(length);
										break;
									case 1:
										text = String.valueOf(value);
										break;
									case 2:
										text = String.valueOf(altValue);
										break;
									}
								} else {
									text = String.valueOf(value);
								}
								rows[ssRow].cells[k].show(true, text, accent);
							}
							rAccent = accent;
							rAltValue = altValue;
							rLength = length;
							remaining = length;
							rValue = value;
						}
						if(show_data) {
							switch (direction) {
							case -1:
								rows[ssRow].cells[k].show(false, null, false);
								break;
							case 1:
								// At step 0 a continuing note came from the previous bar and is
								// labelled with its carried value plus " <<".
								if(k != 0) {
									rows[ssRow].cells[k].show(true, null, rAccent);
									break;
								}
								String text = null;
								if(edit_mode) {
									switch (counter) {
									case 0:
										text = String.valueOf(rLength);
										break;
									case 1:
										text = String.valueOf(rValue);
										break;
									case 2:
										text = String.valueOf(rAltValue);
										break;
									}
								} else {
									text = String.valueOf(rValue);
								}
								rows[ssRow].cells[k].show(true, text + " <<", rAccent);
								break;
							}
						}
					}
					// Leaving after the second visit to bankIndex2 draws only that one bar.
					if (i == firstStep && passes > 1) {
						break;
					}
					i++;
					if(i == total_beats) i = 0;
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshStepEnables() {
		if(channelStrips2 == null) return;
		
		try {
			int cols_usable = stepCount();
			
			TrackRow[] rows = channelStrips2;
			TrackRow row;
			StepCell[] cells;
			for(int k = 0, kLen = rows.length; k < kLen; k++) {
				row = rows[k];
				cells = row.cells;
				for(int q = 0; q < 16; q++) {
					// Rows always have 16 cells. Cells at or past stepCount() are marked unusable.
					cells[q].setUsable(q < cols_usable);
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void refreshStepBeats() {
		if(channelStrips2 == null) return;
		
		try {
			int beat_size = beatSize();
			
			TrackRow[] rows = channelStrips2;
			TrackRow row;
			StepCell[] cells;
			for(int k = 0, kLen = rows.length; k < kLen; k++) {
				row = rows[k];
				cells = row.cells;
				for(int q = 0; q < 16; q++) {
					// Alternate beats are shaded. With beat_size 4, cells 4 to 7 and 12 to 15 are
					// shaded. A zero beat size throws ArithmeticException, which the catch below
					// swallows, so shading stays as it was.
					int beat_index = (q / beat_size);
					boolean beat = (beat_index % 2 == 1);
					cells[q].setBeatShade(beat);
				}
			}
		} catch (RuntimeException e) {
			// nothing to do ...
		}
	}
	
	void setLinked(boolean linked, boolean reopen) {
		// Nothing happens unless the linked state changes. reopen decides whether the steps are
		// refreshed too.
		if(linked != frozen) {
			frozen = linked;
			
			if(reopen) refreshAllSteps3();
			
			MultiStateButtonGroup p = engineTarget;
			if(p != null) p.setLinked(linked);
		}
	}
	
	public MultiStateButtonGroup engineTarget;

	public void bindModeControls(MultiStateButtonGroup buttonA, ButtonParams rowModelA, ModeModel modeModelA) {
		rowModelA.reset();
		rowModelA.firstButton.setOnClickListener(new ActionClickListener4(this, rowModelA));
		rowModelA.firstButton.setOnLongClickListener(new ActionLongClickListener(this, rowModelA));
		rowModelA.secondButton.setOnClickListener(new SecondaryClickListener(this, rowModelA));
		rowModelA.secondButton.setOnLongClickListener(new SecondaryLongClickListener(this, rowModelA));
		buttonA.muteLabel.setOnLongClickListener(new MultiMuteLabelListener(this));
		buttonA.accentButton.setOnClickListener(new AccentModeClickListener(this, modeModelA));
		buttonA.accentButton.setOnLongClickListener(new ChainTrigAccLongClickListener(this, modeModelA));
		buttonA.applyButton.setOnClickListener(new ApplyEditClickListener(this));
		buttonA.clearButton.setOnClickListener(new ClearEditClickListener(this));
		buttonA.resetButton.setOnClickListener(new ViewResetClickListener(this));
		buttonA.resetButton.setOnLongClickListener(new InputLongClickListener2(this));
		
		// engineTarget is set here, so later setLinked calls also reach this group.
		buttonA.setLinked(frozen);
		buttonA.setLayoutReady(layoutReady);
		
		dialDisplay = rowModelA;
		this.engineTarget = buttonA;
		sendRowAction();
		refreshMainState();
	}
	
}
