package com.jalvilix.audio.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.HoldButton;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panel.views.ControlBar;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panel.views.HeaderPanel;
import com.jalvilix.audio.panels.NoteCellControls;
import com.jalvilix.audio.panels.NoteRowControls;
import com.jalvilix.audio.panel.views.PadGroup;
import com.jalvilix.audio.panel.views.PadView;
import com.jalvilix.audio.panel.views.StepEditorPanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panel.views.TrackStrip;
import com.jalvilix.audio.params.Curve;
import com.jalvilix.midi.core.MidiListener;

public class MixerPanel extends ParamSender implements MidiListener {
	public static int activeSlot = 0;
	
	public static boolean listenersActive = true;
	
	public HeaderPanel headerPanel;
	StepEditorPanel stepEditor;
	PadView[] padViews;
	PadGroup padGroup;
	EditListener arpeggioController;
	ButtonGroupPanel detailPanel;
	ButtonParams bendModel;
	ButtonParams secondaryRow;
	TooltipStateButton[] bankButtons;
	NoteRowControls[] editorSlotsB;
	TrackStrip trackStrip;
	public ControlBar controlBar;
	public boolean active2;
	ButtonGroupPanel secondaryDetailPanel;
	boolean extendedMode;
	public int bankIndex2;

	int baseOctave = 4;
	
	public boolean active = true;
	public boolean armed = false;
	boolean pendingUpdate = false;
	public int selectedIndex = -1;
	public int currentMode = 0;
	boolean defaultSelect = true;
	boolean swapRange = false;
	boolean editMode = false;
	public int lastOctave = 0;
	public int transposeMode = 0;

	int octaveBase = 4;
	
	boolean accentFlag = false;
	boolean secondaryFlag = false;
	
	public void bindMainControls(EditListener mainPanel, ButtonParams leftPanel, ButtonParams rightPanel) {
		leftPanel.reset();
		rightPanel.reset();

		leftPanel.firstButton.setOnClickListener(new LeftPanelFirstClickListener(this, leftPanel));
		leftPanel.firstButton.setOnLongClickListener(new LeftPanelFirstLongClickListener(this, leftPanel));
		leftPanel.secondButton.setOnClickListener(new LeftPanelSecondClickListener(this, leftPanel));
		leftPanel.secondButton.setOnLongClickListener(new LeftPanelSecondLongClickListener(this, leftPanel));
		
		rightPanel.firstButton.setOnClickListener(new RightPanelFirstClickListener(this, rightPanel));
		rightPanel.firstButton.setOnLongClickListener(new RightPanelFirstLongClickListener(this, rightPanel));
		rightPanel.secondButton.setOnClickListener(new RightPanelSecondClickListener(this, rightPanel));
		rightPanel.secondButton.setOnLongClickListener(new RightPanelSecondLongClickListener(this, rightPanel));
		
		mainPanel.resetButton.setOnClickListener(new ResetClickListener(this));
		mainPanel.resetAllButton.setOnLongClickListener(new ResetAllLongClickListener(this));
		mainPanel.defaultButton.setOnClickListener(new DefaultClickListener(this));
		mainPanel.clearButton.setOnClickListener(new ClearClickListener(this));
		mainPanel.recordButton.setOnClickListener(new RecordClickListener(this));
		mainPanel.recordButton.setOnLongClickListener(new RecordLongClickListener(this));
		mainPanel.nextButton.setOnClickListener(new NextClickListener(this));
		mainPanel.previousButton.setOnClickListener(new PreviousClickListener(this));
		
		VerticalSeekBar slide = mainPanel.rangeBar;
		slide.setMaxValue(200);
		slide.setRangeListener(new RangeBarListener(this, slide));

		mainPanel.rangeUpButton.setOnClickListener(new RangeUpClickListener(this, mainPanel, slide));
		mainPanel.rangeDownButton.setOnClickListener(new RangeDownClickListener(this, mainPanel, slide));
		
		mainPanel.noteButton.setOnClickListener(new NoteClickListener(this));
		mainPanel.noteButton.setOnLongClickListener(new NoteLongClickListener(this));
		mainPanel.linkButton.setOnClickListener(new LinkClickListener(this));

		mainPanel.setOctave(octaveBase);
		mainPanel.setDefaultSelect(defaultSelect);
		mainPanel.setSwapped(swapRange);
		mainPanel.setEditMode(editMode);
		mainPanel.setEditIndicator(editMode);
		
		bendModel = leftPanel;
		secondaryRow = rightPanel;
		// These fields are assigned only after every listener is set. The calls below check
		// arpeggioController, so they must come after this assignment or they do nothing.
		arpeggioController = mainPanel;
		
		setSeekBarFlags(accentFlag, secondaryFlag);
		
		updateModeButtons();
		refreshSeekBars();
		refreshModulation();
	}
	
	public void resetLatch() {
		// The latch is released only if edit mode was on, and this must happen before the flag is
		// cleared.
		if (this.editMode) {
			this.model.releaseLatch(this.activePart);
		}
		this.editMode = false;
		if (this.arpeggioController!=null) {
			this.arpeggioController.setEditMode(this.editMode);
			this.arpeggioController.setEditIndicator(this.editMode);
		}
	}
	
	public void refreshModulation() {
		if (this.arpeggioController!=null) {
			// Any RuntimeException from a missing part or view is swallowed, so a refresh never
			// propagates an error to its caller.
			try {
				EditListener v = this.arpeggioController;
				if (this.extendedMode) {
					StepSequencerPart k = currentPart();
					// -128 marks a parameter without override
					byte b = paramOverride(9,k);
					// The boolean tells the controller whether mode 1 of the curve is set to 1.
					v.setModulation(b==-128?k.curve.value(9):b,k.curve.mode(1)==1);
				} else {
					StepSequencerPart k = currentPart();
					v.setModulation(k.curve.value(9),k.curve.mode(1)==1);
				}
			} catch (RuntimeException e) {}
		}
	}
	
	public void refreshSeekBars() {
		if (this.arpeggioController!=null) {
			try {
		 		StepSequencerPart k = currentPart();
				Curve curve = k.curve;
				if (this.extendedMode) {
					// -128 marks a parameter without override
					byte b = paramOverride(27,k);
					int tc = paramOverride(2,k);
					VerticalSeekBar slide = this.arpeggioController.rangeBar;
					if (this.swapRange) {
						// The bar's maximum is 200, so value 2 is shifted by 100 and value 27 is
						// doubled to fill it. Value 2 at 0 sits at 100, and value 27 at 50 also
						// sits at 100. With swapRange set, the two thumbs trade which value they
						// show.
						slide.setFirstValue((tc==-128?curve.value(2):tc)+100);
						slide.setSecondValue((b==-128?curve.value(27):b)*2);
					} else {
						slide.setFirstValue((b==-128?curve.value(27):b)*2);
						slide.setSecondValue((tc==-128?curve.value(2):tc)+100);
					}
					b = paramOverride(9,k);
					this.arpeggioController.setModulationValue(b==-128?curve.value(9):b);
				} else {
					VerticalSeekBar slide = this.arpeggioController.rangeBar;
					if (this.swapRange) {
						slide.setFirstValue(curve.value(2)+100);
						slide.setSecondValue(curve.value(27)*2);
					} else {
						slide.setFirstValue(curve.value(27)*2);
						slide.setSecondValue(curve.value(2)+100);
					}
					this.arpeggioController.setModulationValue(curve.value(9));
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void setSeekBarFlags(boolean lower, boolean upper) {
		if (this.arpeggioController!=null) {
			try {
				// These only set the flags on the bar; no values are moved.
				this.arpeggioController.rangeBar.lowerLocked = lower;
				this.arpeggioController.rangeBar.upperLocked = upper;
			} catch (RuntimeException e) {}
		}
	}

    public void bindDetailPanel(ButtonGroupPanel buttons) {
    	buttons.previousButton.setOnClickListener(new DetailPreviousClickListener(this, buttons));
    	buttons.previousButton.setOnLongClickListener(new DetailPreviousLongClickListener(this, buttons));
    	buttons.nextButton.setOnClickListener(new DetailNextClickListener(this, buttons));
    	buttons.nextButton.setOnLongClickListener(new DetailNextLongClickListener(this, buttons));
		buttons.editButton.setOnClickListener(new DetailEditClickListener(this, buttons));
		buttons.editButton.setOnLongClickListener(new DetailEditLongClickListener(this, buttons));
		
		detailPanel = buttons;
		detailPanel.setMode(detailMode);
		detailPanel.setState(active2);
		detailPanel.setState(detailState);
		detailPanel.setBank(bankIndex2,false,detailOption);
	}

	public void bindKeyboard(TooltipStateButton[] keys, Handler h1, Handler h2) {
		int length = keys.length;
		for (int i=0; i<length; i++) {
	    	TooltipStateButton k = keys[i];
	        k.button.setOnClickListener(new KeyClickListener(this, i, length, h2));
	    	((HoldButton)k.button).setHoldListener(new KeyHoldListener(this, i, length));
	    	k.button.setOnLongClickListener(new KeyLongClickListener(this, i, length, h1, h2));
	    	k.tooltipView.setOnClickListener(new KeyTooltipClickListener(this, k));
		}

		// bankButtons is assigned before the refresh calls because both return at once while it is
		// null.
		bankButtons = keys;
		refreshKeys();
		refreshKeyStates();
	}
	
    public void bindSequencer(NoteRowControls[] cv) {
    	// 13 note rows of 16 step cells
		for (int r=0;r<13;r++) {
			cv[r].keyButton.setOnClickListener(new RowKeyClickListener(this, r));
			cv[r].keyButton.setHoldListener(new RowKeyHoldListener(this));
			NoteCellControls[] cells = cv[r].cells;
			for (int col=0;col<16;col++) {
				NoteCellControls gridButton = cells[col];
				gridButton.button.setOnClickListener(new CellClickListener(this, r, col));
				((HoldButton)gridButton.button).setHoldListener(new CellHoldListener(this));
			}
    	}
		for (int col=0;col<16;col++) {
			NoteCellControls gridButton = cv[13].cells[col];
			gridButton.button.setOnClickListener(new PrimaryCellClickListener(this, col, gridButton));
    	}
		for (int col=0;col<16;col++) {
			NoteCellControls gridButton = cv[14].cells[col];
			gridButton.button.setOnClickListener(new SecondaryCellClickListener(this, col, gridButton));
    	}
		
		// editorSlotsB is assigned before the refreshes below because each of them does nothing
		// while it is null.
		editorSlotsB = cv;
		
    	prepareEditor(true);
    	updateStepShading();
    	updateStepEnabled();
		refreshAllRows();
        updateOctaveLabels();		
	}

	void showToast(Context context) {
    	try {
    		// Any failure to show the hint is ignored.
    		Toast.makeText(context,context.getResources().getString(StringIds.hintText),Toast.LENGTH_SHORT).show();
    	} catch (Exception err) {}
    }	
	
	/**
	 * Clears the references to the bound views.
	 */
	public void unbindViews2() {		
		this.bendModel = null;
		this.secondaryRow = null;
		this.arpeggioController = null;
		this.editorSlotsB = null;
		this.detailPanel = null;
		// This must run before bankButtons is cleared, because it needs the buttons to release any
		// held press.
		releasePressedKeys();
		this.bankButtons = null;
	}	
	
	void releasePressedKeys() {
		if (this.bankButtons != null) {
			try {
				for (TooltipStateButton k : this.bankButtons) {
					if (k.button.isPressed()) ((HoldButton)k.button).releasePress();
				}
			} catch (RuntimeException e) {}
		}
	}
	
	/**
	 * Refreshes the key button state and displayed label for one part
	 */
	public void refreshKey2(int index) {
		TooltipStateButton[] keys = this.bankButtons;
		try {
			if (keys != null) {
				MixerModel mixer = this.model;
				// the second keyboard page shows parts 12 to 23
				int nk = this.transposeMode==1?index-12:index;
				if (nk>=0 && nk<12 && index<this.partCount) {
					TooltipStateButton k = this.bankButtons[nk];
					StepSequencerPart part = mixer.parts[index];
					k.setContent(part.label,part.labelColor,index==this.activePart,this.currentMode==4||this.currentMode==5);
					k.setLabel(mixer.labelFor(part));
				}
			}
		} catch (RuntimeException e) {}
	}
	
	public void refreshKeys() {
		if (this.bankButtons != null) {
			try {
				MixerModel mixer = this.model;
				for (int i = 0; i < 12; i++) {
					// On the second page, key i shows part i+12. Keys whose part is at or beyond
					// partCount keep their previous content.
					int nk = this.transposeMode==1?i+12:i;
					if (nk<this.partCount) {
						TooltipStateButton k = this.bankButtons[i];
						StepSequencerPart part = mixer.parts[nk];
						k.setContent(part.label, part.labelColor,nk==this.activePart,this.currentMode==4||this.currentMode==5);
						k.setLabel(mixer.labelFor(part));
					}
				}
			} catch (RuntimeException e) {}
		}
	}
	
	public void refreshKeyNotes() {
		if (this.bankButtons != null) {
			try {
				MixerModel mixer = this.model;
				for (int i = 0; i < 12; i++) {
					int nk = this.transposeMode==1?i+12:i;
					if (nk<this.partCount) this.bankButtons[i].setLabel(mixer.labelFor(mixer.parts[nk]));
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void refreshKeyStates() {
		if (this.bankButtons != null) {
			for (int i = 0; i < 12; i++) {
				try {
					TooltipStateButton k = this.bankButtons[i];
					int nk = this.transposeMode==1?i + 12:i;
					if (nk<this.partCount) k.setActiveState(model.parts[nk].isActive());
				} catch (RuntimeException e) {
					// The first failure stops the loop, so later keys keep their old active state.
					break;
				}
			}			
		}
	}
	
    public void updateModeButtons() {
    	if (this.arpeggioController!=null) {
    		try {
				switch(this.currentMode) {
					case 0:
						this.arpeggioController.showKitMode(currentSequence().currentSlot);
						break;
					case 1:
						this.arpeggioController.showLoopMode(currentSequence().currentSlot);
						break;
					case 2:
						this.arpeggioController.showNoteMode();
						break;
					case 3:
						this.arpeggioController.showFineMode();
						break;
					case 4:
						this.arpeggioController.showAdvancedMode();
						break;
					case 5:
						this.arpeggioController.showSliceMode();
						break;
					default:
						break;
				}
			} catch (RuntimeException e) {}
    	}
    }
    
	void updateOctaveLabels() {
		if (this.editorSlotsB!=null) try {
			NoteRowControls[] cv = this.editorSlotsB;
			int base = this.octaveBase;
			for (int i=0;i<13;i++) {
				// The row's note is the base octave's C plus i. With base 4, the rows run from
				// note 60 to 72, giving octave 4 for rows 0 to 11 and octave 5 for row 12.
				byte nb = (byte)((base+1)*12+i);
				int o = ((nb - (nb%12)) / 12) - 1;
				NoteRowControls row = cv[i];
				row.setOctave(o);
			}
		} catch (RuntimeException e) {}
	}

	public void refreshNameColumn() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().tracks[bankIndex2];
				int endCol = stepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls gridButtons;
				Track track;
				for (int i = 0; i < endCol; i++) {
					track = tracks[i];
					gridButtons = cv[13].cells[i];
					// The primary value is shown as text on the cell. Row 14 cells show no text.
					gridButtons.setState(track.primaryOn,String.valueOf(track.primaryValue),false);
				}
			} catch (RuntimeException e) {}
		}
	}

	void refreshNameCell(int trackIndex) {
		if (this.editorSlotsB!=null) {
			try {
				Track track = currentPart().tracks[bankIndex2][trackIndex];
				NoteCellControls gridButtons = this.editorSlotsB[13].cells[trackIndex];
				gridButtons.setState(track.primaryOn,String.valueOf(track.primaryValue),false);
			} catch (RuntimeException e) {}
		}
	}

	void refreshValueColumn() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().tracks[bankIndex2];
				int endCol = stepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls gridButtons;
				Track track;
				for (int i = 0; i < endCol; i++) {
					track = tracks[i];
					gridButtons = cv[14].cells[i];
					gridButtons.setState(track.secondaryOn,null,false);
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void refreshValueCell(int trackIndex) {
		if (this.editorSlotsB!=null) {
			try {
				Track track = currentPart().tracks[bankIndex2][trackIndex];
				NoteCellControls gridButtons = this.editorSlotsB[14].cells[trackIndex];
				gridButtons.setState(track.secondaryOn,null,false);
			} catch (RuntimeException e) {}
		}
	}	

	void refreshStepStates() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().tracks[bankIndex2];
				int endCol = stepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				boolean m = this.editMode;
				NoteCellControls gridButtons;
				Track track;
				boolean mute2;
				boolean selected;
				// note number shown in the lowest row
				int octaveLimit = (this.octaveBase + 1) * 12;
				int trackIndex;
				for (int i = 0; i < endCol; i++) {
					// Selection is drawn only in edit mode. Outside it, every cell shows as
					// unselected.
					selected = m?tracks[i].selected:false;
					track = tracks[i];
					// The row index is the note's distance above the lowest row's note. With
					// octaveBase 4, the lowest note is 60 and note 64 lights row 4. A note below
					// 60 or above 72 matches no row, so the whole column stays unlit.
					trackIndex = track.notes[14] - octaveLimit;
					for (int j = 0; j < 13; j++) {
						gridButtons = cv[j].cells[i];
						mute2 = trackIndex == j;
						gridButtons.setState(mute2,null,selected);
					}
				}
			} catch (RuntimeException e) {}
		}
	}
	
	void refreshStepState(int trackIndex) {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().tracks[bankIndex2];
				NoteRowControls[] cv = this.editorSlotsB;
				int name = tracks[trackIndex].notes[14];
				boolean selected = this.editMode?tracks[trackIndex].selected:false;
				int octaveLimit = (this.octaveBase + 1) * 12;
				int trackIndex2 = name - octaveLimit;
				NoteCellControls gridButtons;
				boolean mute2;
				for (int j = 0; j < 13; j++) {
					gridButtons = cv[j].cells[trackIndex];
					mute2 = trackIndex2 == j;
					gridButtons.setState(mute2,null,selected);
				}
			} catch (RuntimeException e) {}
		}
	}

	// highlights each row whose key or any of whose step cells is pressed
	void updatePressedStates() {
		if (this.editorSlotsB!=null) {
			try {
				int endCol = stepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls[] gridButtons;
				int j;
				boolean pressed;
				for (int i = 0; i < 13; i++) {
					gridButtons = cv[i].cells;
					pressed = false;
					// A pressed key marks the row at once. Only when the key is not pressed are
					// the step cells scanned.
					if (cv[i].keyButton.isPressed()) pressed = true;
					else {
						for (j=0;j<endCol;j++) {
							if (gridButtons[j].button.isPressed()) {
								pressed = true;
								break;
							}
						}
					}
					cv[i].setHighlighted(pressed);
				}	
			} catch (RuntimeException e) {}
		}		
	}
	
	void refreshAllRows() {
		if (this.editorSlotsB!=null) {
			try {
				Track[] tracks = currentPart().tracks[bankIndex2];
				int endCol = stepCount();
				NoteRowControls[] cv = this.editorSlotsB;
				NoteCellControls gridButtons;
				Track track;
				boolean mute2;
				boolean selected;
				int octaveLimit = (this.octaveBase + 1) * 12;
				int trackIndex;
				for (int i = 0; i < endCol; i++) {
					track = tracks[i];
					trackIndex = track.notes[14] - octaveLimit;
					selected = this.editMode ? track.selected : false;
					for (int j = 0; j < 13; j++) {
						gridButtons = cv[j].cells[i];
						mute2 = (trackIndex == j);
						gridButtons.setState(mute2,null,selected);
					}
					gridButtons = cv[13].cells[i];
					gridButtons.setState(track.primaryOn,String.valueOf(track.primaryValue),false);
					gridButtons = cv[14].cells[i];
					gridButtons.setState(track.secondaryOn,null,false);
				}
			} catch (RuntimeException e) {}
		}
	}

	void updateStepEnabled() {
		if (this.editorSlotsB!=null) {
			try {
				int endCol = stepCount();
				for (NoteRowControls row : this.editorSlotsB) {
					NoteCellControls[] sequenceSliderGroup = row.cells;
					for (int i=0; i<16; i++) {
						// Cells from stepCount() up to the fixed 16 columns are shown as
						// unavailable in every row, including rows 13 and 14.
						sequenceSliderGroup[i].setAvailable(i<endCol);
					}
				}
			} catch (RuntimeException e) {}
		}
	}
		
	void updateStepShading() {
		if (this.editorSlotsB!=null) {
			try {
				int blockSize = stepsPerBeat();
				for (NoteRowControls row: this.editorSlotsB) {
					NoteCellControls[] sequenceSliderGroup = row.cells;
					int num;
					for (int i=0; i<16; i++) {
						// Cells alternate shading in blocks of stepsPerBeat. With 4 steps per
						// beat, cells 4 to 7 and 12 to 15 are shaded. A block size of 0 throws
						// ArithmeticException, which the catch swallows, so no shading is applied.
						num = i / blockSize;
						sequenceSliderGroup[i].setShaded(num % 2 == 1);
					}
				}				
			} catch (RuntimeException e) {}
		}		
	}
	
	void handleKeyPress(int modelIndex, int mode, Handler drumPadHandler) {
		if (modelIndex < channelCount) {
			if (isPatternMode()) {
				boolean queued = this.queueMode;
				// The previous index is read before the selection changes, so the handler receives
				// both the old index (arg1) and the new one (arg2).
				int previous = this.patternIndex;
				if (queued) {
					queuePattern(modelIndex);
					startHoldTimer();
				} else {
					selectPattern(modelIndex);
					refreshChannel(currentChannel);
				}
				cancelHold();
				Message msg = new Message();
				msg.arg1 = previous;
				msg.arg2 = modelIndex;
				// what is 2 for a queued change and 0 for an immediate one. A queued pattern is
				// not applied here; only the hold timer is started.
				msg.what = queued?2:0;
				drumPadHandler.sendMessage(msg);
				onSelectionChanged(modelIndex);
				refreshAllStepButtons();
				refreshStepValues();
				applyOscillatorValues();
				refreshAllRows2();
				syncPanel(true,1);
			}
			else
			if (isSceneMode()) {
				// While the scene is locked, key presses in scene mode are ignored entirely, and
				// no message is sent.
				if (!sceneLocked) {
					int previous = sceneIndex;
					selectScene(modelIndex);
					refreshChannel(currentChannel);
					Message msg = new Message();
					msg.arg1 = previous;
					msg.arg2 = modelIndex;
					msg.what = 3;
					drumPadHandler.sendMessage(msg);
					onSelectionChanged(modelIndex);
					refreshAllStepButtons();
					refreshStepValues();
					applyOscillatorValues();
					refreshAllRows2();
					syncPanel(true,1);
				}
			}
			else {
				switch (mode) {
					case 0:
						// A muted channel is unmuted before it becomes the active one.
						if (model.channels[modelIndex].muted) setChannelMuted(modelIndex,false,92);
						onModeChanged(modelIndex);
						refreshPad(modelIndex);
						refreshTrackSlot(modelIndex);
						updateRowValues(modelIndex);
						break;
					case 1:
						onModeChanged(modelIndex);
						break;
					case 2:
						toggleChannelMuted(modelIndex,92);
						selectSlotAlternate(modelIndex);
						break;
					case 3:
						toggleChannelEnabled(modelIndex,91);
						selectSlotAlternate(modelIndex);
						break;
					default:
						break;
				}
			}
		}		
	}
	
	boolean handleKeyEvent(int modelIndex, int mode, Handler keyboardHandler, boolean detailMode, Handler drumPadHandler) {
		boolean used = true;
		// This returns false only when the index is out of range. Every in-range key counts as
		// used, even for unknown modes.
		if (modelIndex >= channelCount) {
			used = false;
		} else if (isPatternMode() || isSceneMode()) {
			handleKeyPress(modelIndex,mode,drumPadHandler);
		} else {
			switch (mode) {
				case 0: {
						Message msg = new Message();
						// Mode 0 does not act here. It sends the channel index as what, with arg1
						// set to 0 in detail mode and 1 otherwise, to the keyboard handler.
						msg.arg1 = detailMode?0:1;
						msg.what = modelIndex;
						keyboardHandler.sendMessage(msg);
						break;
					}
				case 1:
					toggleChannelMuted(modelIndex,92);
					selectSlotAlternate(modelIndex);
					break;
				case 2:
					onModeChanged(modelIndex);
					break;
				case 3:
					onModeChanged(modelIndex);
					break;
				default:
					break;
			}
		}
		return used;
	}
	
	void handleIncrement(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		// Index 3 applies to the whole sequence. If that fails, a toast is shown and the flash and
		// applyChanges are skipped. The single-track path always counts as success.
		if (index==3) {
			success = currentSequence().incrementAll();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			// A long click applies the change to linked tracks only when the active track is
			// linked. Otherwise it acts like a short click.
			boolean useSlot = longClick && currentSequence().isLinked(activeTrack);
			if (useSlot) {
				currentSequence().incrementLinked(activeTrack,true);
			} else {
				currentSequence().increment(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashIncrement();
	    	applyChanges();
		}
	}
	
	void handleIncrementPage(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		if (index==3) {
			success = currentSequence().incrementAllByPage();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			boolean useSlot = longClick && currentSequence().isLinked(activeTrack);
			if (useSlot) {
				currentSequence().incrementLinkedByPage(activeTrack,true);
			} else {
				currentSequence().incrementByPage(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	// The flash shows the model's page step size instead of a single step.
	    	paramPanel.flashIncrement(model.stepSize);
	    	applyChanges();
		}
	}

	void handleDecrement(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		if (index==3) {
			success = currentSequence().decrementAll();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			boolean useSlot = longClick && currentSequence().isLinked(activeTrack);
			if (useSlot) {
				currentSequence().decrementLinked(activeTrack,true);
			} else {
				currentSequence().decrement(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement();
	    	applyChanges();
		}	
	}
	
	void handleDecrementPage(int index, boolean longClick, ButtonParams paramPanel, Context c) {
		boolean success = true;
		if (index==3) {
			success = currentSequence().decrementAllByPage();
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			boolean useSlot = longClick && currentSequence().isLinked(activeTrack);
			if (useSlot) {
				currentSequence().decrementLinkedByPage(activeTrack,true);
			} else {
				currentSequence().decrementByPage(activeTrack);
			}
			refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement(model.stepSize);
	    	applyChanges();
		}	
	}
    
    void handleTransposeUp(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		// A long click with index 3 does not transpose everything. It falls through to the active
		// track, including its linked tracks when they exist.
		if (index==3 && !longClick) {
			success = currentSequence().transposeAllUp(1);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			success = currentSequence().transposeUp(activeTrack,longClick && currentSequence().isLinked(activeTrack),1);
			// When a single-track transpose fails, it shows no toast; it only skips the flash and
			// applyChanges.
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashIncrement();
	    	applyChanges();
		}
	}

    void handleTransposeOctaveUp(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		if (index==3 && !longClick) {
			success = currentSequence().transposeAllUp(12);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			// Transposes by 12 steps at once, and the flash shows the same amount.
			success = currentSequence().transposeUp(activeTrack,longClick && currentSequence().isLinked(activeTrack),12);
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashIncrement(12);
	    	applyChanges();
		}
	}

    void handleTransposeDown(int index, boolean longClick,ButtonParams paramPanel, Context c) {
		boolean success;
		if (index==3 && !longClick) {
			success = currentSequence().transposeAllDown(1);
			if (success) refreshTrackNotes();
			else showUnavailableToast(c);
		} else {
			success = currentSequence().transposeDown(activeTrack,longClick && currentSequence().isLinked(activeTrack),1);
			if (success) refreshTrackNotes();
		}
		if (success) {
	    	paramPanel.flashDecrement();
	    	applyChanges();
		}
	}
}
