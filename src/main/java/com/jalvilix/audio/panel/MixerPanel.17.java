package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.jalvilix.android.common.dialog.DialogUtils;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.ParamBuffer;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.SlotState;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.ActionButton;
import com.jalvilix.audio.panels.ArrayTooltipStateButton;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.ChannelStrip;
import com.jalvilix.audio.panels.Chorus;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panels.KnobControl;
import com.jalvilix.audio.panels.LabeledButtonState;
import com.jalvilix.audio.panels.Macro;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.NoteRowControls;
import com.jalvilix.audio.panels.NumberLabel;
import com.jalvilix.audio.panels.SendLevels;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.TogglePanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panels.TrackRow;
import com.jalvilix.audio.panels.VerticalSeekLabelState;
import com.jalvilix.audio.util.DecibelMath;
import com.jalvilix.common.task.Task;
import com.jalvilix.common.task.TaskHandle;
import com.jalvilix.midi.core.MidiListener;

public class MixerPanel extends ParamSender implements MidiListener {
	
	/**
	 * These array lengths set the cycle lengths of the next*Index methods. Changing a length
	 * changes the range of the mode it drives.
	 */
	static final int[] channelIndexes = {0, 1, 2, 3, 4, 5};
	static final int[] pageIndexes = {0, 1, 2, 3, 4, 5};
	static final int[] bankIndexes = {0, 1, 2, 3, 4, 5};
	static final int[] noteLengthValues = {0, 1, 2, 3, 4, 5};
	static final int[] bankIndexes2 = {0, 1, 2, 3};
	
	static final int[] cellIndexes = {0, 1, 2, 3};
	static final int[] envelopeIndexes = {0, 1, 2, 3};
	
	static final float[] defaultCurve = DecibelMath.fastGainTable;
	
	Envelope editorTrackA;
	public Chorus editorTrackB;
	
	Envelope filterPanel;	
	EditListener arpeggioController;	
	ButtonGroupPanel detailPanel;
	ButtonParams bendModel;
	TooltipStateButton[] bankButtons;
	NoteRowControls[] editorSlotsB;
	public KnobControl[] oscillatorPanels;	
	public LabeledButtonState arpeggiator;
	ButtonGroupPanel chordState;	
	SendLevels envelopePanel;	
	NumberLabel layerPanelA;
	NumberLabel layerPanelB;
	NumberLabel envelope;
	NumberLabel auxKnobs;
		
	public BankView accentRow;
	public BankView channelStripB;
	
	Macro arrangerPanel;
	public TogglePanel controlPanel2;
	public SetInfoPanel songPanel;
	public boolean active2;
	public boolean songPlayPosLinked;		
	public boolean accentChained;
	
	ChannelStrip dialPanel;
	ButtonGroupPanel trackPanel;
	ActionButton[] envelopeViews;	
	TrackRow[] channelStrips2;
	VerticalSeekLabelState clockSource;
	ButtonParams dialDisplay;
	public MultiStateButtonGroup engineTarget;	
	ArrayTooltipStateButton[] keyboardRows;
	ButtonGroupPanel keyboardPanel;		
	boolean extendedMode;
	public int bankIndex2;
	public boolean dimmedState;
	int selectedIndex2;
	public int bankOffset2;
	LinkedVolumeController clipboard;	
	
	int baseOctave = 4;
	
	public boolean armed = false;
	boolean isSoloMode = false;
	public int selectedIndex = -1;
	public int currentMode = 0;
	public int lastOctave = 0;
	public int bankOffset = 0;
	
	public int displayMode2 = 0;
	int counterOne = 0;
	public boolean autoStart = false;
	public boolean autoStop = false;
	
	public int displayMode3 = 4;
	public int rowMode = 0;
	
	boolean highlightPending = false;
	public int keyMode = 0;
	
	public boolean bypassed = false;
	public boolean effectiveBypass = false;
	public int transposeMode = 0;
	
	/**
	 * The starting bank depends on largeLayout.
	 */
	public int lastBankA = largeLayout ? 2 : 0;
	int displayMode = 2;
	
	int lastStep = 2;
	public int clickCount = 0;
	int octaveBase = 4;
	int currentRow = 0;
	
	boolean accentFlag = false;
	boolean secondaryFlag = false;
	int defaultSlot = 1;
	boolean toggledFlag = false;
	
	boolean latchedFlag = false;
	int baseOctave2 = 4;
	
	Task positionUpdateTask = new PositionUpdateTask(this);
	Task stepUpdateTask = new StepUpdateTask(this);
	TaskHandle taskHandle = null;
	Task songUpdateTask = new SongUpdateTask(this);

	@Override
	protected void setPlayBar(int argBar) {

		// Captured before the super call, which updates playBar.
		int prevBar = playBar;
		super.setPlayBar(argBar);
		
		// Panels are updated only when the bar changes. The one exception is a set to bar 0 while
		// already at 0, which still updates them, so a restart at bar 0 is not dropped.
		if (prevBar != playBar || (argBar == 0 && prevBar == 0)) {						

			if (chordState != null) {
				chordState.setPlayBar(argBar);
			}
			if (detailPanel != null) {
				detailPanel.setPlayBar(argBar);
			}
			if (trackPanel != null) {
				trackPanel.setPlayBar(argBar);
			}
			if (keyboardPanel != null) {
				keyboardPanel.setPlayBar(argBar);
			}
			if (layerPanelA != null) {
				layerPanelA.setPlayBar(argBar);
			}
			if (layerPanelB != null) {
				layerPanelB.setPlayBar(argBar);
			}
			if (envelope != null) {
				envelope.setPlayBar(argBar);
			}
			if (auxKnobs != null) {
				auxKnobs.setPlayBar(argBar);
			}
			
			if (songPanel != null) {
				refreshStep2(songStep);
			}
			
			if (active2) {
				setPosition(argBar,false);
			}
		}
	}
	
	@Override
	protected void setSongPosition(int argPosition) {
		
		super.setSongPosition(argPosition);
		
		if (songPanel != null) {
			songPanel.setTrack(songPosition,song.slotCount);
		}
		if (songPlayPosLinked) {
			setSelectedStep(songPosition,false,false);
		}
	}

	@Override
	protected void setRunning(boolean argRunning) {

		// Captured before the super call, so the comparison sees the previous state.
		boolean prevRunning = running;
		super.setRunning(argRunning);
		
		if (argRunning != prevRunning) {
			
			// A RuntimeException from any panel is discarded, and the panels after it in this
			// block are not updated.
			try {
				if (chordState != null) {
					chordState.setRunning(argRunning);
				}
				if (detailPanel != null) {
					detailPanel.setRunning(argRunning);
				}
				if (trackPanel != null) {
					trackPanel.setRunning(argRunning);
				}
				if (keyboardPanel != null) {
					keyboardPanel.setRunning(argRunning);
				}
			} catch (RuntimeException t) {
			}
		}
	}

	protected void setEditPlayPosLinked(boolean argActive,Context argContext) {

		active2 = argActive;
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("editPlayPosLinked",active2);
        // apply() writes the preference asynchronously. The in-memory flag above already holds the
        // new value.
        editor.apply();
		
		if (active2) {
			// On enabling, the edit position jumps to the current play bar before the panels are
			// told.
			setPosition(playBar,false);
		}	
		
		try {
			if (chordState != null) {
				chordState.setPlayPosLinked(active2);
			}
			if (detailPanel != null) {
				detailPanel.setPlayPosLinked(active2);
			}
			if (trackPanel != null) {
				trackPanel.setPlayPosLinked(active2);
			}
			if (keyboardPanel != null) {
				keyboardPanel.setPlayPosLinked(active2);
			}
		} catch (RuntimeException t) {
		}
	}
	
	protected void setSongEditPlayPosLinked(boolean argActive,Context argContext) {

		songPlayPosLinked = argActive;
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("songEditPlayPosLinked",songPlayPosLinked);
        editor.apply();
		
		if (songPlayPosLinked) {
			setSelectedStep(songPosition,false,false);
		}

		try {
			if (songPanel != null) {
				songPanel.setPlayPosLinked(songPlayPosLinked);
			}
		} catch (RuntimeException t) {
		}
	}
	
	@Override
	protected void selectPatch(int argIndex) {
		
		super.selectPatch(argIndex);
		
		updatePatchDisplay();
	}

	public void toggleLockFlags() {
		// Toggles the user setting and makes it the effective one at once. setModeIndex may
		// override it while in modes 4 or 5.
		bypassed = !bypassed;
		effectiveBypass = bypassed;
	}

	@Override
	protected void setMasterLocked(boolean argLocked,boolean argSync) {
		
		boolean prevLocked = masterLocked;
		
		super.setMasterLocked(argLocked,argSync);
		
		if (argLocked != prevLocked) {
			
			refreshMainToggles();
			
			refreshMainStrip();
			
			refreshTransport();
			
			refreshAllPanels();
			
			refreshChannelStrips();
		}
	}
	
	void confirmMasterLock(final boolean argLocked, final Context argContext) {
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		boolean showLockConfirm = prefs.getBoolean("showMasterLockConfirm", true);
		// Unlocking never asks for confirmation. Locking asks only while the
		// "showMasterLockConfirm" preference is true, which defaults to true.
		if (!showLockConfirm || !argLocked) {
			setMasterLocked(argLocked,true);
		}
		else {
			Resources r = argContext.getResources();
			String txt = r.getString(StringIds.masterLockTitle);
			DialogUtils.showConfirm(argContext,txt,r.getString(StringIds.masterLockMessage),"showMasterLockConfirm",new MasterLockConfirmListener(this,argLocked),new MasterLockCancelListener(this));
		}
	}

	@Override
	protected void setMonoLocked(boolean argLocked,boolean argSync) {

		boolean prevLocked = monoLocked;
		
		super.setMonoLocked(argLocked,argSync);
		
		if (argLocked != prevLocked) {
			
			if (channelStripB != null) {
				channelStripB.setMonoLocked(argLocked);
			}
			if (accentRow != null) {
				accentRow.setMonoLocked(argLocked);
			}
			if (arrangerPanel != null) {
				arrangerPanel.setMonoLocked(argLocked);
			}
		}
	}

	void confirmMonoLock(final boolean argLocked, final Context argContext) {
		
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(argContext);
		boolean showLockConfirm = prefs.getBoolean("showMonoLockConfirm", true);
		// Unlocking never asks for confirmation. Locking asks only while "showMonoLockConfirm" is
		// true, which defaults to true.
		if (!showLockConfirm || !argLocked) {
			setMonoLocked(argLocked,true);
		}
		else {
			Resources r = argContext.getResources();
			String txt = r.getString(StringIds.monoLockTitle);
			DialogUtils.showConfirm(argContext,txt,r.getString(StringIds.monoLockMessage,r.getString(StringIds.monoLockName)),"showMonoLockConfirm",new MonoLockConfirmListener(this,argLocked),new MonoLockCancelListener(this));
		}
	}

	@Override
	public void setStepCount(int argCount) {

		final int count = getStepCount();
		
		super.setStepCount(argCount);
		
		final int newCount = getStepCount();

		if (count != newCount) {
			
			// Resets the selected row when it lies past the new step count. For example, row 7
			// with a new count of 4 becomes 0.
			if (newCount < currentRow+1) {
				currentRow = 0;
			}
			
			if (oscillatorPanels != null) {
				refreshStepEnabled();
				refreshAllSteps();
			}
			if (editorSlotsB != null) {
				updateStepEnabled();
				refreshAllRows();
			}
			if (channelStrips2 != null) {
				refreshStepEnables();
				refreshTrackNotes();
			}		
			if (keyboardRows != null) {
				refreshStepEnabled2();
				refreshAllSteps3();
			}
			
			startHoldTimer();
		}
	}

	@Override
	public void setStepsPerBeat(int argValue,boolean argSync) {

		final int beats = getStepsPerBeat();
		
		super.setStepsPerBeat(argValue,argSync);
		
		if (beats != getStepsPerBeat()) {
			
			layoutAllRowGroups();
			
			if (oscillatorPanels != null) {
				refreshStepShading();
				refreshAllSteps();
			}
			if (editorSlotsB != null) {
				updateStepShading();
				refreshAllRows();
			}
			if (channelStrips2 != null) {
				refreshStepBeats();
				refreshTrackNotes();
			}
			if (keyboardRows != null) {
				refreshStepShading2();
				refreshAllSteps3();
			}

			startHoldTimer();
		}
	}
	
	@Override
	public void setTempo(float argTempo,boolean argSync,boolean argPos) {
		
		final float tempo = getTempo();
		
		super.setTempo(argTempo,argSync,argPos);
		
		if (tempo != getTempo()) {
			
			// The position is resynced only when the tempo actually changed and the caller asked
			// for it.
			if (argPos) {
				syncPosition();
			}
			
			startHoldTimer();
		}
	}

	@Override
	public void setBarCount(int argCount) {

		final int bars = getBarCount();

		super.setBarCount(argCount);
		
		if (bars != getBarCount()) {
			
			// When unlinked and not on bar 0, the edit position returns to bar 0, and setPosition
			// refreshes the notes itself. In every other case only the notes are refreshed.
			if (!active2) {
				if (bankIndex2 != 0) {
					this.setPosition(0,false);
				}
				else if (channelStrips2 != null) {
					refreshTrackNotes();
				}
			}
			else if (channelStrips2 != null) {
				refreshTrackNotes();
			}
			
			startHoldTimer();
		}
	}

	void stepForward() {
		
		// setPosition may wrap, so the sub-panels are positioned afterwards with the wrapped
		// bankIndex2.
		this.setPosition(bankIndex2+1,true);
		
		if (accentRow != null) {
			accentRow.setPosition(currentRow,bankIndex2);
		}
		if (channelStripB != null) {
			channelStripB.setPosition(currentRow,bankIndex2);
		}
		if (arrangerPanel != null) {
			arrangerPanel.setPosition(currentRow,bankIndex2);
		}
		if (editorTrackB != null) {
			editorTrackB.setPosition(currentRow,bankIndex2);
		}
	}

	void stepBackward() {
		
		// setPosition may wrap, so the sub-panels are positioned afterwards with the wrapped
		// bankIndex2.
		this.setPosition(bankIndex2-1,true);
		
		if (accentRow != null) {
			accentRow.setPosition(currentRow,bankIndex2);
		}
		if (channelStripB != null) {
			channelStripB.setPosition(currentRow,bankIndex2);
		}
		if (arrangerPanel != null) {
			arrangerPanel.setPosition(currentRow,bankIndex2);
		}
		if (editorTrackB != null) {
			editorTrackB.setPosition(currentRow,bankIndex2);
		}
	}

	public void setPosition(int argChannelIndex,boolean argUpdateEnginePosition) {
		
		int oldChannelIndex = bankIndex2;
		
		int maxChannelIndex = getBarCount()-1;
		
		// wraps around at both ends
		if (argChannelIndex < 0) {
			argChannelIndex = maxChannelIndex;
		}
		else if (argChannelIndex > maxChannelIndex) {
			argChannelIndex = 0;
		}
		
		if (oldChannelIndex != argChannelIndex) {
			
			if (argUpdateEnginePosition) {
			
				if (active2) {
					
					// While a bar is already queued, the engine is sent one bar before the target,
					// otherwise to the target itself. This happens only when the caller asks for
					// an engine update and edit position is linked to playback.
					if (queuedBar != playBar) {
						jumpToBar(argChannelIndex-1);
					}
					else {
						jumpToBar(argChannelIndex);
					}
				}
			}
			
			// The new index is stored before setEditBar and the refreshes below, because those
			// read bankIndex2.
			bankIndex2 = argChannelIndex;
			setEditBar(argChannelIndex);
			
			// With clickCount of 1 these refreshes are skipped here. setOctaveBase runs
			// updateFilterEnv in that case instead.
			if (clickCount != 1) {
				
				updateFilterEnv();

				refreshAllSteps();
				
				if (extendedMode) {
					applyPatternIndex(currentRow,true);
				}
			}
			
			if (detailPanel != null) {
				detailPanel.setHighlight(bankIndex2,false,playing);
				refreshAllRows();
			}
			
			if (trackPanel != null) {
				trackPanel.setHighlight(bankIndex2,false,playing);
				refreshTrackNotes();					
			}

			if (keyboardPanel != null) {
				keyboardPanel.setHighlight(bankIndex2,false,playing);
				refreshAllSteps3();	
			}
		}
	}

	protected void updateOctaveFromTrack(boolean argMasterMode) {

		StepSequencerPart sequencerPart = getEditPart();

		// -128 marks a value that is not set
		byte tuneOffset;
		if (argMasterMode) {
			tuneOffset = sequencerPart.firstLevelInRow(bankIndex2,engine.playMode,engine.playTrack);
			if (tuneOffset == -128) {
				tuneOffset = sequencerPart.host.getValue(14);
			}
		}
		else if (extendedMode) {
			tuneOffset = getLockedValue(14,sequencerPart);
			if (tuneOffset == -128) {
				tuneOffset = sequencerPart.host.getValue(14);
			}
		}
		else {
			tuneOffset = sequencerPart.host.getValue(14);
		}

		// Integer division truncates toward zero, so 60 gives 5-1 = 4 and 11 gives -1.
		// Out-of-range results are clamped to 0..7 by setOctaveBase.
		int newBaseOctave = (tuneOffset / 12)-1;
		
		setOctaveBase(newBaseOctave,false);
	}
	
	protected void setOctaveBase(int argBaseOctave,boolean argRefresh) {
		
		int oldBaseOctave = octaveBase;
		
		if (argBaseOctave < 0) {
			argBaseOctave = 0;
		}
		else if (argBaseOctave > 7) {
			argBaseOctave = 7;
		}
		
		// Unchanged values do nothing, even when argRefresh is true.
		if (oldBaseOctave != argBaseOctave) {

			octaveBase = argBaseOctave;
			
			if (clickCount == 1) {
				updateFilterEnv();
			}
			
			if (arpeggioController != null) {
				arpeggioController.setOctave(octaveBase);
				updateOctaveLabels();
			}

			if (argRefresh) {
				refreshAllSteps();
				refreshStepStates();
			}
		}
	}
	
	protected void refreshOctaveOffset() {

		byte tuneOffset = getNotePart().firstNoteInRow(bankIndex2,engine.playMode,engine.playTrack);
		// A row with no note (-128) leaves the octave offset unchanged.
		if (tuneOffset != -128) {
			int newOctaveOffset = (tuneOffset / 12)-1;
			setOctaveOffset(newOctaveOffset,false);
		}
	}

	protected void setOctaveOffset(int argOctaveOffset,boolean argRefresh) {
		
		int oldOctaveOffset = baseOctave2;
		
		if (argOctaveOffset < 0) {
			argOctaveOffset = 0;
		}
		else if (argOctaveOffset > 7) {
			argOctaveOffset = 7;
		}
		
		if (oldOctaveOffset != argOctaveOffset) {
			baseOctave2 = argOctaveOffset;
			if (dialPanel != null) {
				dialPanel.setOctave(baseOctave2);
				refreshTrackOctaves();
			}
			// Both octave fields follow the same clamped value.
			baseOctave = argOctaveOffset;
			if (filterPanel != null) {
				filterPanel.setOctave(baseOctave2);
			}
			if (argRefresh) {
				refreshTrackNotes();
			}
		}
	}
	
	public int nextModeIndex() {
		int i = keyMode;
		i++;
		// The cycle length comes from the array length, so 0..5 here.
		if (i >= channelIndexes.length) {
			i = 0;
		}
		return i;
	}

	public int nextSectionMode() {
		int i = displayMode;
		i++;
		// Cycles 2, 3, 4 and back to 2, so it never returns 0 or 1.
		if (i > 4) {
			i = 2;
		}
		return i;
	}

	public int nextSectionModeB() {
		int i = lastStep;
		i++;
		// Cycles 2, 3, 4 and back to 2, so it never returns 0 or 1.
		if (i > 4) {
			i = 2;
		}
		return i;
	}

	public int nextPageIndex() {
		int i = currentMode;
		i++;
		if (i >= bankIndexes.length) {
			i = 0;
		}
		return i;
	}

	public int nextGateIndex() {
		int i = displayMode2;
		i++;
		if (i >= bankIndexes2.length) {
			i = 0;
		}
		return i;
	}
	
	public int nextVelocityIndex() {
		int i = bankOffset;
		i++;
		if (i >= bankIndexes2.length) {
			i = 0;
		}
		return i;
	}
	
	public int nextOctaveIndex() {
		int i = lastOctave;
		i++;
		if (i >= envelopeIndexes.length) {
			i = 0;
		}
		return i;
	}
		
	public int nextScaleIndex() {
		int i = rowMode;
		i++;
		if (i >= pageIndexes.length) {
			i = 0;
		}
		return i;
	}

	public int nextNoteLengthIndex() {
		int i = displayMode3;
		i++;
		if (i >= noteLengthValues.length) {
			i = 0;
		}
		return i;
	}

	public int nextWrapped(int argValue) {

		int result;

		// cycles 0..2, or only 0..1 in two-state mode
		if (twoStateToggle) {
			result = nextBinary(argValue);
		}
		else {
			result = argValue+1;
            if (result > 2) {
				result = 0;
			}
		}
		return result;
	}
	
	public int nextBinary(int argValue) {

		int result = argValue+1;
		if (result > 1) {
			result = 0;
		}
		return result;
	}
	
    public void setModeIndex(int argIndex) {
    	
		if (argIndex != keyMode) {
			// Index 5 keeps currently pressed keys, and every other index cancels them. The same
			// rule applies to the other mode setters below.
			if (argIndex != 5) {
                cancelPressedKeys();
            }
    		keyMode = argIndex;
    		if (arpeggiator != null) {
    			try {
    				
        			// Modes 4 and 5 always force effectiveBypass on and disable long-click. Any
        			// other mode restores effectiveBypass from bypassed. This keeps bypassed as
        			// the user's setting and effectiveBypass as the one in force.
        			if ((keyMode == 4) || (keyMode == 5)) {
        				if (!effectiveBypass) {
        					effectiveBypass = true;
        				}
        				arpeggiator.handler.sendEmptyMessage(0);
        				arpeggiator.iconButton.setLongClickable(false);
        				arpeggiator.labelButton.setLongClickable(false);        				
        			}
        			else {
        				if (effectiveBypass != bypassed) {
        					effectiveBypass = bypassed;
        				}
        				arpeggiator.handler.sendEmptyMessage(0);
        				arpeggiator.iconButton.setLongClickable(true);
        				arpeggiator.labelButton.setLongClickable(true);        				
        			}
    			} catch (RuntimeException t) {
    			}
    		}
		}
    }

	public void setSectionMode(int argIndex) {
		
		if (argIndex != displayMode) {
			
			int prevIndex = displayMode;

			displayMode = argIndex;
			
			if (accentRow != null) {
				try {
					
					// Long-click is switched only on entering or leaving mode 4, so repeated
					// changes among the other modes leave it untouched.
					if ((displayMode == 4) && (prevIndex != 4)) {
						accentRow.modeButton.setLongClickable(false);
					}
					else if ((displayMode != 4) && (prevIndex == 4)) {
						accentRow.modeButton.setLongClickable(true);
					}

					applyPanelMode();
					
					refreshPads();
				} catch (RuntimeException t) {
				}
			}
		}
    }

	public void setSectionModeB(int argIndex) {
		
		if (argIndex != lastStep) {
			
			int prevIndex = lastStep;

			lastStep = argIndex;
			
			if (channelStripB != null) {
				try {
					
					if ((lastStep == 4) && (prevIndex != 4)) {
						channelStripB.modeButton.setLongClickable(false);
					}
					else if ((lastStep != 4) && (prevIndex == 4)) {
						channelStripB.modeButton.setLongClickable(true);
					}
					
					refreshTransport();
					
					refreshTrackButtons();
				} catch (RuntimeException t) {
				}
			}
		}
    }
	
	public void setPageIndex(int argIndex) {

		if (argIndex != currentMode) {
			if (argIndex != 5) {
                releasePressedKeys();
            }
			
			int prevIndex = currentMode;
			
			currentMode = argIndex;
			
			if (arpeggioController != null) {
				try {
					
					// The handler message and long-click change happen only when crossing into or
					// out of the {4, 5} group. A change inside either group only updates the mode
					// buttons.
					if (((currentMode == 4) || (currentMode == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
						arpeggioController.handler.sendEmptyMessage(0);
						arpeggioController.modeButton.setLongClickable(false);
					}
					else if (((currentMode != 4) && (currentMode != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
						arpeggioController.handler.sendEmptyMessage(0);
						arpeggioController.modeButton.setLongClickable(true);
					}
					else {
						updateModeButtons();
					}
				} catch (RuntimeException t) {
				}
			}
		}
    }

	public void setGateIndex(int argIndex) {

		if (argIndex != displayMode2) {
			displayMode2 = argIndex;
			refreshRepeatControl();
		}
	}

	public void setVelocityIndex(int argIndex) {

		if (argIndex != bankOffset) {
			bankOffset = argIndex;
			applyTransportMode();
		}
	}

	public void setOctaveIndex(int argIndex) {

		if (argIndex != lastOctave) {
			lastOctave = argIndex;
			refreshMatrix();
		}
	}
	
    public void setScaleIndex(int argIndex) {
    	
    	if (argIndex != rowMode) {
			if (argIndex != 5) {
				releasePressedRows();
			}
			
			int prevIndex = rowMode;
			
			rowMode = argIndex;
			if (engineTarget != null) {
				try {
					
					if (((rowMode == 4) || (rowMode == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
						engineTarget.handler.sendEmptyMessage(0);
						engineTarget.textButton.setLongClickable(false);
					}
					else if (((rowMode != 4) && (rowMode != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
						engineTarget.handler.sendEmptyMessage(0);
						engineTarget.textButton.setLongClickable(true);
					}
					else {
						sendRowAction();
					}
				} catch (RuntimeException t) {
				}
			}
		}
    }

    public void setNoteLengthIndex(int argIndex) {
    	
    	if (argIndex != displayMode3) {
			if (argIndex != 5) {
				releasePagedStrips();
			}
			
			int prevIndex = displayMode3;
			
			displayMode3 = argIndex;
			if (clockSource != null) {
				try {
					
					if (((displayMode3 == 4) || (displayMode3 == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
						clockSource.textButton.setLongClickable(false);
					}
					else if (((displayMode3 != 4) && (displayMode3 != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
						clockSource.textButton.setLongClickable(true);
					}
					
					// Crossing to or from 0 posts a handler message. Otherwise the paged state is
					// refreshed only when crossing the {4, 5} group boundary, and master mode is
					// always refreshed.
					if ((displayMode3 != 0) && (prevIndex == 0)) {
						clockSource.handler.sendEmptyMessage(0);
					}
					else if ((displayMode3 == 0) && (prevIndex != 0)) {
						clockSource.handler.sendEmptyMessage(0);
					}
					else {
						
		    			if (((displayMode3 == 4) || (displayMode3 == 5)) && ((prevIndex != 4) && (prevIndex != 5))) {
							refreshPagedState();
						}
		    			else if (((displayMode3 != 4) && (displayMode3 != 5)) && ((prevIndex == 4) || (prevIndex == 5))) {
							refreshPagedState();
						}
						
						refreshMasterMode();
					}
				} catch (RuntimeException t) {
				}
			}
		}
    }

    protected void applyStepMode(int argChannelIndex) {
		switch (engine.channels[argChannelIndex].stepMode) {
		// Rotates the pan value 1, 2, 0 for step modes 0, 1, 2. Other step modes change nothing.
		case 0:
			setTrackPan(argChannelIndex,(byte)1,13);
			break;
		case 1:
			setTrackPan(argChannelIndex,(byte)2,13);
			break;
		case 2:
			setTrackPan(argChannelIndex,(byte)0,13);
			break;
		}
	}
	
	int findFreeSlot() {

		ParamBuffer sequencer = engine.masterParams;
		
		int rowIndex = 0;
		int rowValue = 0;
		
		if (extendedMode) {
			rowValue = getLockedValue(rowIndex,sequencer);
			if (rowValue == -128) {
				rowValue = sequencer.source.getValue(rowIndex);
			}
			rowValue++;
			// Next value in the 0..3 cycle, so 3 wraps to 0.
			if (rowValue > 3) {
				rowValue = 0;
			}
		}
		else {
			rowValue = sequencer.source.getValue(rowIndex);
			rowValue++;
			if (rowValue > 3) {
				rowValue = 0;
			}
		}
		
		return rowValue;
	}
	
	int computeSlotIndex(EffectModule effect,int argRow) {

		int rowIndex = argRow;
		int rowValue = 0;

		if (extendedMode) {
			rowValue = getLockedValue(rowIndex,effect);
			if (rowValue == -128) {
				rowValue = effect.host.getValue(rowIndex);
			}
			rowValue++;
			// Next value in the -1..2 cycle, so 2 wraps to -1 and -1 becomes 0.
			if (rowValue > 2) {
				rowValue = -1;
			}
		}
		else {
			rowValue = effect.host.getValue(rowIndex);
			rowValue++;
			if (rowValue > 2) {
				rowValue = -1;
			}
		}
		
		return rowValue;
	}
	
	byte computeWaveIndex(StepSequencerPart sequencerPart) {

		byte rateValue;
		if (extendedMode) {
			rateValue = getLockedValue(15,sequencerPart);
			if (rateValue == -128) {
				rateValue = sequencerPart.rate;
			}
		}
		else {
			rateValue = sequencerPart.rate;
		}

		int waveIndex;
		// Maps the rate to a wave index, for example rate 3 gives 2. Rates not listed give 0.
		switch (rateValue) {
		default:waveIndex = 0;break;
		case 0:waveIndex = 1;break;
		case 3:waveIndex = 2;break;
		case 1:waveIndex = 3;break;
		case 2:waveIndex = 4;break;
		case 4:waveIndex = 5;break;
		case 5:waveIndex = 6;break;
		case 6:waveIndex = 7;break;
		}
		return (byte)waveIndex;
	}
	
	byte computeGateIndex(StepSequencerPart sequencerPart) {

		byte gateValue;
		if (extendedMode) {
			gateValue = getLockedValue(8,sequencerPart);
			if (gateValue == -128) {
				gateValue = sequencerPart.host.getValue(8);
			}
		}
		else {
			gateValue = sequencerPart.host.getValue(8);
		}

		gateValue++;

        // Toggles between 0 and 1, so 1 becomes 0 and 0 becomes 1.
        if (gateValue > 1) {
			gateValue = 0;
		}
		
		return gateValue;
	}
	
	@Override
	public void setRecordMode(int argRecord,boolean argRandom) {

		super.setRecordMode(argRecord,argRandom);
		
		refreshStepStates2();
	}
	
	@Override
	protected void setSongStep(int argStep, int argRow, int argAmount) {

		int prevStep = songStep;
		
		// Read before the super call, so the check below uses the play mode in effect when the
		// step was requested.
		int playMode = engine.playMode;
		
		super.setSongStep(argStep, argRow, argAmount);
		
		if (argStep != prevStep) {
			
			if (songPanel != null) {
				if (playMode == 1) {
					refreshStep2(argStep);
				}
				refreshSongStep(prevStep,true);
			}
		}
	}

	@Override
	public void resetSongPosition() {
		
		super.resetSongPosition();

		setSelectedStep(-1,true,false);
		
		// The song panel page is left alone while loading.
		if (!loading) {
			if (songPanel != null) {
				try {
					// 16 steps per song page, so step 35 selects page 2.
					bankOffset2 = songStep/16;
					songPanel.setPosition(bankOffset2);
				} catch (RuntimeException t) {
				}
			}
		}
	}
	
	public void setSelectedSlot(int argSlot) {
		SlotState slotState = song.slots[selectedIndex2];
		// Picking the slot's current pattern again toggles its flags. Picking a different pattern
		// clears mute and solo.
		if (slotState.pattern == argSlot) {
			toggleSlotFlags(slotState);
		}
		else {
			slotState.pattern = argSlot;
			slotState.muted = false;
			slotState.soloed = false;
		}
		if (songPlayPosLinked) {
			selectSongPattern(slotState.pattern);
		}
		refreshStepStates2();
		// Slots are updated before playback so that playback sees the new pattern.
		song.updateSlots();
		updatePlayback();
		notifySongChanged();
	}
	
	public boolean insertSlot(SlotState argSlot) {
		boolean result = false;
		// The panel range and track are updated only when the song accepts the slot.
		if (song.addSlot(argSlot)) {
			if (songPanel != null) {
				songPanel.setRange(selectedIndex2,song.slotCount);
				songPanel.setTrack(songPosition,song.slotCount);
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}
	
	public boolean removeSelectedSlot() {
		boolean result = false;
		if (song.insertSlot(selectedIndex2)) {
			setSelectedStep(selectedIndex2,true,true);
			if (songPanel != null) {
				songPanel.setTrack(songPosition,song.slotCount);
				updatePlayback();
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}

	public boolean moveSlotForward() {
		boolean result = false;
		if (song.insertSlot(selectedIndex2)) {
			int newSlotId = selectedIndex2+1;
			// This is 0 only when selectedIndex2 was -1 (nothing selected). In that case the new
			// first slot takes the current pattern.
			if (newSlotId == 0) {
				song.slots[newSlotId].pattern = getCurrentPattern();
				onSelectionChanged(false);
			}
			setSelectedStep(newSlotId,false,true);
			if (songPanel != null) {
				songPanel.setTrack(songPosition,song.slotCount);
				updatePlayback();
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}
	
	public boolean moveSlotBackward() {
		boolean result = false;
		if (song.removeSlot(selectedIndex2)) {
			int oldNumEnabledSlots = song.slotCount;
			// slotCount is read after removeSlot, so this is the count that remains. When it is 0
			// the selection is cleared with -1.
			if (oldNumEnabledSlots == 0) {
				onSelectionChanged(false);
				setSelectedStep(-1,true,false);
			}
			else {
				int maxNewSlotId = oldNumEnabledSlots-1;
				// The removed slot was the last one, so the selection moves back one. Otherwise
				// the same index now points at the slot that followed.
				if (selectedIndex2 > maxNewSlotId) {
					int newSlotId = selectedIndex2-1;
					setSelectedStep(newSlotId,false,true);
				}
				else {
					setSelectedStep(selectedIndex2,true,true);
				}
				// Song start and position are clamped to the new last slot only when unlinked.
				// When linked, the selection step above already moves the position.
				if (!songPlayPosLinked) {
					if (songStart > maxNewSlotId) {
						setSongStart(maxNewSlotId);
					}
					if (songPosition > maxNewSlotId) {
						setSongPosition(maxNewSlotId);
					}
				}
			}
			if (songPanel != null) {
				songPanel.setTrack(songPosition,oldNumEnabledSlots);
				updatePlayback();
			}
			notifySongChanged();
			result = true;
		}
		return result;
	}
}
