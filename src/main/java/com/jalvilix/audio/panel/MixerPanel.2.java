package com.jalvilix.audio.panel;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.StringIds;

/**
 * This panel drives the step pads, up to four step LED rows, scene selection and the track
 * buttons. Most refresh methods catch RuntimeException, so a failing widget leaves the display
 * stale and nothing else happens.
 */
public class MixerPanel extends com.jalvilix.audio.effect.ParamSender implements com.jalvilix.midi.core.MidiListener
{
	public static boolean autoRefreshEnabled = true;
	// lights the running step in the step rows
	public static boolean showPlayPosition = true;
	public com.jalvilix.audio.panel.widgets.SceneGrid sceneGrid;
	com.jalvilix.audio.panel.widgets.LaneView[] laneViews;
	public com.jalvilix.audio.panel.widgets.StepPad[] stepPads;
	com.jalvilix.audio.panel.widgets.TrackButton[] trackButtons;
	public com.jalvilix.audio.panel.widgets.StepToolbar stepToolbar;
	com.jalvilix.audio.panel.widgets.TransportBar transportBar;
	com.jalvilix.audio.panel.widgets.ToolbarView toolbarView;
	com.jalvilix.audio.panel.widgets.StatusView statusView;
	public com.jalvilix.audio.panel.widgets.PatternView patternView;
	com.jalvilix.audio.panel.widgets.StepRowHeader firstStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] firstStepRow;
	com.jalvilix.audio.panel.widgets.StepRowHeader secondStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] secondStepRow;
	com.jalvilix.audio.panel.widgets.StepRowHeader thirdStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] thirdStepRow;
	com.jalvilix.audio.panel.widgets.StepRowHeader fourthStepRowHeader;
	com.jalvilix.audio.panel.widgets.StepLed[] fourthStepRow;
	public com.jalvilix.audio.panel.widgets.SceneSelector sceneSelector;
	public com.jalvilix.audio.panel.widgets.SceneSelector sceneSelector2;
	com.jalvilix.audio.panel.widgets.SceneSelectorBar sceneSelectorBar;
	public com.jalvilix.audio.panel.widgets.StepModeView stepModeView;
	public com.jalvilix.audio.panel.widgets.ParamPanel paramPanel;
	public com.jalvilix.audio.panel.widgets.DetailView detailView;
	com.jalvilix.audio.panel.widgets.InfoDisplay infoDisplay;
	com.jalvilix.audio.panel.widgets.OffsetControl offsetControl;
	public boolean combinedToggleMode;
	boolean sceneMode;
	public int patternIndex;
	public int viewDivision = 4;
	public int trackButtonMode = 0;
	public int trackPage = 0;
	public int padMode = 0;
	int keyboardOctave = 4;
	int sceneIndex = 0;
	boolean padBarsLocked = false;
	boolean padBarsFine = false;
	/**
	 * A value of -1 means no play position has been drawn yet.
	 */
	int lastPlayStep = -1;

	protected void refreshInfoDisplay()
	{
		// Any exception from the project lookup is swallowed and leaves the display unchanged.
		if (infoDisplay != null)
		{
			try
			{
				com.jalvilix.audio.project.ProjectFile project = getCurrentProject();
				if (project != null)
				{
					infoDisplay.show(project.getDisplayName(), project.getDetail());
				}
			}
			catch (Exception e)
			{
			}
		}
	}

	public void setInfoDisplay(com.jalvilix.audio.panel.widgets.InfoDisplay infoDisplay)
	{
		this.infoDisplay = infoDisplay;
		refreshInfoDisplay();
	}

	public void clearInfoDisplay()
	{
		infoDisplay = null;
	}

	public void setOffsetControl(com.jalvilix.audio.panel.widgets.OffsetControl offsetControl)
	{
		VerticalSeekBar bar = offsetControl.bar;
		// The bar runs 0..200 with 100 as the centre. A stored offset of -20 therefore sits at 80.
		bar.setMaxValue(200);
		bar.setOnValueChangeListener(new OffsetBarListener(this, bar));
		offsetControl.resetButton.setOnClickListener(new OffsetResetClickListener(this, bar));
		offsetControl.resetButton.setOnLongClickListener(new OffsetResetLongClickListener(this, bar));
		// the bar is centred, an offset of 0 sits at 100
		bar.setValue(com.jalvilix.audio.engine.config.Settings.getOffsetValue() + 100);
		// The field is set only after the bar is fully wired.
		this.offsetControl = offsetControl;
	}

	public void clearOffsetControl()
	{
		offsetControl = null;
	}

	public void refreshOffsetControlState()
	{
		if (offsetControl != null)
		{
			try
			{
				// The control is editable only while the offset is not locked.
				offsetControl.setEditable(!isOffsetLocked());
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void releaseViews()
	{
		transportBar = null;
		toolbarView = null;
		statusView = null;
		releaseStepViews();
		stepPads = null;
		// Only the first step row is cleared here. The other three rows keep their references.
		clearFirstStepRow();
		patternView = null;
		stepToolbar = null;
		// This must run before trackButtons is cleared, because it reads that field.
		releasePressedTrackButtons();
		trackButtons = null;
		stepModeView = null;
		paramPanel = null;
		// The pad mode returns to 0 so the next set of views starts out of keyboard mode.
		padMode = 0;
	}

	void releasePressedTrackButtons()
	{
		if (trackButtons != null)
		{
			try
			{
				for (com.jalvilix.audio.panel.widgets.TrackButton trackButton : trackButtons)
				{
					if (trackButton.button.isPressed())
					{
						((com.jalvilix.android.common.view.PressableView) trackButton.button).releasePress();
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void toggleStep(com.jalvilix.audio.effect.Step step, boolean toggleAccent)
	{
		boolean on = true;
		// Without combined mode, toggleAccent flips only the accent. The enabled state is left as
		// it is, and updateState is not called.
		if (toggleAccent)
		{
			// In combined mode, an accent toggle enables and accents a step that is fully off. Any
			// other state turns it fully off.
			if (combinedToggleMode)
			{
				if (!step.enabled && !step.accent)
				{
					step.enabled = true;
					step.accent = true;
					step.updateState();
				}
				else
				{
					step.enabled = false;
					step.accent = false;
					step.updateState();
				}
			}
			else
			{
				step.accent = step.accent ? false : on;
			}
		}
		else if (combinedToggleMode)
		{
			// cycles off -> on -> on with accent -> off
			if (step.accent && step.enabled)
			{
				step.enabled = false;
				step.accent = false;
				step.updateState();
			}
			else if (step.enabled)
			{
				// Only the accent changes here, so updateState is not needed.
				step.accent = true;
			}
			else
			{
				// This also covers an accented step that is disabled. It becomes enabled without
				// accent.
				step.enabled = true;
				step.accent = false;
				step.updateState();
			}
		}
		else
		{
			step.enabled = step.enabled ? false : on;
			step.updateState();
		}
		refreshTrackSteps(editedTrack);
	}

	public void setStepPads(com.jalvilix.audio.panel.widgets.StepPad[] pads)
	{
		int length = pads.length;
		for (int i = 0; i < length; i++)
		{
			com.jalvilix.audio.panel.widgets.StepPad pad = pads[i];
			pad.button.setOnClickListener(new StepPadClickListener(this, i));
			VerticalSeekBar bar = pad.bar;
			// The bars run 0..256. Each listener holds its pad index, so pads must keep their
			// order.
			bar.setMaxValue(256);
			bar.setOnValueChangeListener(new StepPadBarListener(this, i, bar));
		}
		// The field is set before the refresh calls because they read stepPads.
		stepPads = pads;
		refreshStepPadEnabled();
		refreshStepPadShading();
		refreshStepPads();
		// The lock and fine flags kept on the panel are reapplied to the new bars.
		applyPadBarOptions(padBarsLocked, padBarsFine);
	}

	void applyPadBarOptions(boolean locked, boolean fine)
	{
		if (stepPads != null)
		{
			try
			{
				for (com.jalvilix.audio.panel.widgets.StepPad pad : stepPads)
				{
					pad.bar.lockedMode = locked;
					pad.bar.fineMode = fine;
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void cancelPadBarDrags()
	{
		if (stepPads != null)
		{
			try
			{
				// The array is read once into a local, so the loop walks a single array even if
				// stepPads is reassigned meanwhile.
				com.jalvilix.audio.panel.widgets.StepPad[] pads = stepPads;
				for (com.jalvilix.audio.panel.widgets.StepPad pad : pads)
				{
					pad.bar.cancelDrag();
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void setFirstStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		firstStepRow = row;
		refreshStepRow(firstStepRow);
		// The play step is reset so the next updatePlayStep redraws the new row from step 0.
		resetPlayStep();
		// A null header keeps the header that was bound before.
		if (header != null)
		{
			firstStepRowHeader = header;
			firstStepRowHeader.bind(stepData);
		}
	}

	public void clearFirstStepRow()
	{
		firstStepRow = null;
		firstStepRowHeader = null;
	}

	public void setSecondStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		secondStepRow = row;
		refreshStepRow(secondStepRow);
		resetPlayStep();
		if (header != null)
		{
			secondStepRowHeader = header;
			secondStepRowHeader.bind(stepData);
		}
	}

	public void clearSecondStepRow()
	{
		secondStepRow = null;
		secondStepRowHeader = null;
	}

	public void setThirdStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		thirdStepRow = row;
		refreshStepRow(thirdStepRow);
		resetPlayStep();
		if (header != null)
		{
			thirdStepRowHeader = header;
			thirdStepRowHeader.bind(stepData);
		}
	}

	public void clearThirdStepRow()
	{
		thirdStepRow = null;
		thirdStepRowHeader = null;
	}

	public void setFourthStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row, com.jalvilix.audio.panel.widgets.StepRowHeader header)
	{
		fourthStepRow = row;
		refreshStepRow(fourthStepRow);
		resetPlayStep();
		if (header != null)
		{
			fourthStepRowHeader = header;
			fourthStepRowHeader.bind(stepData);
		}
	}

	public void clearFourthStepRow()
	{
		fourthStepRow = null;
		fourthStepRowHeader = null;
	}

	void selectScene(int scene)
	{
		selectScene(scene, false);
	}

	void selectScene(int scene, boolean force)
	{
		int previousScene = sceneIndex;
		// Any scene at or past sceneCount falls back to 0. A negative scene is not clamped here.
		if (mixerModel.sceneCount < scene + 1)
		{
			scene = 0;
		}
		sceneIndex = scene;
		// Parameters are pushed only when the scene really changes, or when force is set. With
		// suppressUpdates the values are neither stored nor sent, but the selectors and pads are
		// still refreshed.
		if (previousScene != sceneIndex || force)
		{
			if (!suppressUpdates)
			{
				// push every parameter the scene sets; -128 marks an unset one
				com.jalvilix.audio.effect.DrumTrack[] drumTracks = mixerModel.drumTracks;
				int drumCount = drumTracks.length;
				for (int track = 0; track < drumCount; track++)
				{
					com.jalvilix.audio.effect.DrumTrack drumTrack = drumTracks[track];
					int paramCount = drumTrack.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, drumTrack);
						if (value != -128)
						{
							// Parameter 15 goes to specialParam instead of params. Parameter 14 is
							// stored but never sent through applyDrumParam.
							if (param == 15)
							{
								drumTrack.specialParam = value;
							}
							else
							{
								drumTrack.params.set(param, value);
							}
							if (param != 14)
							{
								applyDrumParam(track, param, value, -1, -1, false);
							}
						}
					}
				}
				com.jalvilix.audio.effect.SynthTrack[] synthTracks = mixerModel.synthTracks;
				int synthCount = synthTracks.length;
				for (int track = 0; track < synthCount; track++)
				{
					com.jalvilix.audio.effect.SynthTrack synthTrack = synthTracks[track];
					int paramCount = synthTrack.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, synthTrack);
						if (value != -128)
						{
							synthTrack.params.set(param, value);
							applySynthParam(track, param, value, -1, -1, false);
						}
					}
				}
				com.jalvilix.audio.effect.EffectUnit[] effectUnits = mixerModel.effectUnits;
				int effectCount = effectUnits.length;
				for (int unit = 0; unit < effectCount; unit++)
				{
					com.jalvilix.audio.effect.EffectUnit effectUnit = effectUnits[unit];
					int paramCount = effectUnit.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, effectUnit);
						if (value != -128)
						{
							effectUnit.paramValues.set(param, value);
							applyEffectParam(param, value, unit, -1, -1);
						}
					}
				}
				com.jalvilix.audio.effect.EffectUnit[] sendUnits = mixerModel.sendUnits;
				int sendCount = sendUnits.length;
				for (int unit = 0; unit < sendCount; unit++)
				{
					com.jalvilix.audio.effect.EffectUnit sendUnit = sendUnits[unit];
					int paramCount = sendUnit.paramCount;
					for (int param = 0; param < paramCount; param++)
					{
						byte value = getSceneValue(param, sendUnit);
						if (value != -128)
						{
							sendUnit.paramValues.set(param, value);
							applySendParam(param, value, unit, -1, -1);
						}
					}
				}
				com.jalvilix.audio.effect.MasterUnit masterUnit = mixerModel.masterUnit;
				int masterParamCount = masterUnit.paramCount;
				for (int param = 0; param < masterParamCount; param++)
				{
					byte value = getSceneValue(param, masterUnit);
					if (value != -128)
					{
						masterUnit.paramValues.set(param, value);
						applyMasterParam(param, value, -1, -1);
					}
				}
				com.jalvilix.audio.effect.GlobalUnit globalUnit = mixerModel.globalUnit;
				int globalParamCount = globalUnit.paramCount;
				for (int param = 0; param < globalParamCount; param++)
				{
					if (param == 1)
					{
						// parameter 1 is stored wide; -32640 marks it unset
						short wideValue = readShort(1, globalUnit);
						if (wideValue != -32640)
						{
							applyGlobalValue(1, wideValue);
						}
					}
					else
					{
						byte value = getSceneValue(param, globalUnit);
						if (value != -128)
						{
							globalUnit.paramValues.set(param, value);
							applyGlobalParam(param, value, -1, -1);
						}
					}
				}
			}
			refreshStepPads();
			if (sceneSelector != null)
			{
				sceneSelector.select(scene, patternIndex);
			}
			if (sceneSelector2 != null)
			{
				sceneSelector2.select(scene, patternIndex);
			}
			if (sceneSelectorBar != null)
			{
				sceneSelectorBar.select(scene, patternIndex);
			}
			if (sceneGrid != null)
			{
				sceneGrid.select(scene, patternIndex);
			}
			updateSceneState(false);
		}
	}

	public void refreshStepPad(int index)
	{
		boolean on = true;
		if (stepPads != null)
		{
			try
			{
				com.jalvilix.audio.effect.PatternPart part = getCurrentPart();
				boolean sceneMode = this.sceneMode;
				int mode = padMode;
				com.jalvilix.audio.effect.Step step = part.steps[patternIndex][index];
				com.jalvilix.audio.panel.widgets.StepPad pad = stepPads[index];
				switch (mode)
				{
					case 1:
						{
							byte rootNote;
							if (sceneMode)
							{
								// In scene mode the scene's root note wins. Its unset marker -128
								// falls back to the part's own value.
								rootNote = getSceneValue(14, part);
								if (rootNote == -128)
								{
									rootNote = part.params.get(14);
								}
							}
							else
							{
								rootNote = part.params.get(14);
							}
							// The keyboard starts at (keyboardOctave+1)*12. With octave 4, pad 0
							// is note 60, the root lies rootNote-60 pads in, and notes above 108
							// show as unavailable. The last argument is the octave number: note 60
							// gives 60/12-1 = 4.
							boolean isRoot = index == rootNote - (keyboardOctave + 1) * 12;
							byte note = (byte) ((keyboardOctave + 1) * 12 + index);
							pad.showKey(isRoot, (note > 108 ? 1 : 0) != 0 ? false : on, (note - note % 12) / 12 - 1);
							break;
						}
					case 3:
						// A value is shown only on enabled steps inside the current step count.
						// Other pads hide their value.
						if (index < getStepCount() && step.enabled)
						{
							pad.setValueVisible(true);
							pad.showVelocity(step.velocity);
							break;
						}
						pad.setValueVisible(false);
						break;
					case 4:
						if (index < getStepCount() && step.enabled)
						{
							pad.setValueVisible(true);
							pad.showLength(step.length);
							break;
						}
						pad.setValueVisible(false);
						break;
					case 5:
						if (index < getStepCount() && step.enabled)
						{
							pad.setValueVisible(true);
							pad.showOffset(step.offset);
							break;
						}
						pad.setValueVisible(false);
						break;
					default:
						if (sceneMode)
						{
							boolean isCurrentScene = index == sceneIndex;
							pad.showStep(step.enabled, step.accent, mode != 2 ? false : on, isCurrentScene);
							break;
						}
						pad.showStep(step.enabled, step.accent, mode != 2 ? false : on);
						break;
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void refreshStepPads()
	{
		if (stepPads != null && stepModeView != null)
		{
			try
			{
				com.jalvilix.audio.effect.PatternPart part = getCurrentPart();
				com.jalvilix.audio.effect.Step[] steps = part.steps[patternIndex];
				boolean sceneMode = this.sceneMode;
				int mode = padMode;
				int stepCount = getStepCount();
				com.jalvilix.audio.panel.widgets.StepPad[] pads = stepPads;
				int length = pads.length;
				for (int i = 0; i < length; i++)
				{
					com.jalvilix.audio.effect.Step step = steps[i];
					com.jalvilix.audio.panel.widgets.StepPad pad = pads[i];
					switch (mode)
					{
						case 1:
							{
								byte rootNote;
								if (sceneMode)
								{
									rootNote = getSceneValue(14, part);
									if (rootNote == -128)
									{
										rootNote = part.params.get(14);
									}
								}
								else
								{
									rootNote = part.params.get(14);
								}
								boolean isRoot = i == rootNote - (keyboardOctave + 1) * 12;
								byte note = (byte) ((keyboardOctave + 1) * 12 + i);
								pad.showKey(isRoot, (note > 108 ? 1 : 0) == 0, (note - note % 12) / 12 - 1);
								break;
							}
						case 3:
							if (i < stepCount && step.enabled)
							{
								pad.setValueVisible(true);
								pad.showVelocity(step.velocity);
								break;
							}
							pad.setValueVisible(false);
							break;
						case 4:
							if (i < stepCount && step.enabled)
							{
								pad.setValueVisible(true);
								pad.showLength(step.length);
								break;
							}
							pad.setValueVisible(false);
							break;
						case 5:
							if (i < stepCount && step.enabled)
							{
								pad.setValueVisible(true);
								pad.showOffset(step.offset);
								break;
							}
							pad.setValueVisible(false);
							break;
						default:
							if (sceneMode)
							{
								boolean isCurrentScene = i == sceneIndex;
								pad.showStep(step.enabled, step.accent, mode == 2, isCurrentScene);
								break;
							}
							pad.showStep(step.enabled, step.accent, mode == 2);
							break;
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void refreshStepPadEnabled()
	{
		if (stepPads != null)
		{
			try
			{
				int stepCount = getStepCount();
				int length = stepPads.length;
				for (int i = 0; i < length; i++)
				{
					// Keyboard mode enables every pad. In other modes only pads below the step
					// count are enabled.
					stepPads[i].setStepEnabled(i < stepCount || padMode == 1);
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void refreshStepPadShading()
	{
		int i = 0;
		if (stepPads != null)
		{
			try
			{
				int length = stepPads.length;
				if (padMode == 1)
				{
					for (; i < length; i++)
					{
						stepPads[i].setShaded(true);
					}
				}
				else
				{
					// every other beat is shaded
					int beatLength = getBeatLength();
					for (int pad = 0; pad < length; pad++)
					{
						int beat = pad / beatLength;
						stepPads[pad].setShaded(beat % 2 == 1);
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	void refreshStepRows()
	{
		if (secondStepRow != null)
		{
			refreshStepRow(secondStepRow);
		}
		if (thirdStepRow != null)
		{
			refreshStepRow(thirdStepRow);
		}
		if (fourthStepRow != null)
		{
			refreshStepRow(fourthStepRow);
		}
		if (firstStepRow != null)
		{
			refreshStepRow(firstStepRow);
		}
	}

	void refreshStepRow(com.jalvilix.audio.panel.widgets.StepLed[] row)
	{
		try
		{
			int beatLength = getBeatLength();
			int length = row.length;
			for (int i = 0; i < length; i++)
			{
				row[i].setBeatStart(i % beatLength == 0);
				// This only lights the play step and never turns a LED off. Stale LEDs are cleared
				// by redrawStepPosition or refreshStepRowPosition.
				if (showPlayPosition && !paused && playStep == i)
				{
					row[i].turnOn();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void refreshStepRowPositions()
	{
		if (secondStepRow != null)
		{
			refreshStepRowPosition(secondStepRow);
		}
		if (thirdStepRow != null)
		{
			refreshStepRowPosition(thirdStepRow);
		}
		if (fourthStepRow != null)
		{
			refreshStepRowPosition(fourthStepRow);
		}
		if (firstStepRow != null)
		{
			refreshStepRowPosition(firstStepRow);
		}
	}

	void refreshStepRowPosition(com.jalvilix.audio.panel.widgets.StepLed[] row)
	{
		try
		{
			int length = row.length;
			for (int i = 0; i < length; i++)
			{
				// This is a full redraw: only the play step stays lit. Unlike refreshStepRow,
				// pause is not checked here.
				if (showPlayPosition && playStep == i)
				{
					row[i].turnOn();
				}
				else
				{
					row[i].turnOff();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void lightPlayStep()
	{
		try
		{
			// If playStep is out of range for a row, the exception is caught and the rows after it
			// are skipped.
			if (secondStepRow != null)
			{
				secondStepRow[playStep].turnOn();
			}
			if (thirdStepRow != null)
			{
				thirdStepRow[playStep].turnOn();
			}
			if (fourthStepRow != null)
			{
				fourthStepRow[playStep].turnOn();
			}
			if (firstStepRow != null)
			{
				firstStepRow[playStep].turnOn();
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void resetPlayStep()
	{
		lastPlayStep = -1;
	}

	/**
	 * The rows are only touched when the step changes. If showPlayPosition is off, the new step is
	 * still recorded, so later updates count from it.
	 */
	void updatePlayStep(int lastPlayStep)
	{
		int previousStep = this.lastPlayStep;
		if (lastPlayStep != previousStep)
		{
			this.lastPlayStep = lastPlayStep;
			if (showPlayPosition)
			{
				if (secondStepRow != null)
				{
					updateStepRowRange(secondStepRow, lastPlayStep, previousStep);
				}
				if (thirdStepRow != null)
				{
					updateStepRowRange(thirdStepRow, lastPlayStep, previousStep);
				}
				if (fourthStepRow != null)
				{
					updateStepRowRange(fourthStepRow, lastPlayStep, previousStep);
				}
				if (firstStepRow != null)
				{
					updateStepRowRange(firstStepRow, lastPlayStep, previousStep);
				}
			}
		}
	}

	// lights the steps the position moved over forwards, clears them when it moved back
	static void updateStepRowRange(com.jalvilix.audio.panel.widgets.StepLed[] row, int currentStep, int previousStep)
	{
		try
		{
			int length = row.length;
			if (currentStep > previousStep)
			{
				for (int i = previousStep + 1; i <= currentStep && i < length; i++)
				{
					row[i].turnOn();
				}
			}
			else if (currentStep < previousStep)
			{
				for (int i = currentStep + 1; i <= previousStep && i < length; i++)
				{
					row[i].turnOff();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	public void redrawStepPositions()
	{
		if (secondStepRow != null)
		{
			redrawStepPosition(secondStepRow);
		}
		if (thirdStepRow != null)
		{
			redrawStepPosition(thirdStepRow);
		}
		if (fourthStepRow != null)
		{
			redrawStepPosition(fourthStepRow);
		}
		if (firstStepRow != null)
		{
			redrawStepPosition(firstStepRow);
		}
	}

	public void redrawStepPosition(com.jalvilix.audio.panel.widgets.StepLed[] row)
	{
		try
		{
			int length = row.length;
			for (int i = 0; i < length; i++)
			{
				if (showPlayPosition && playStep == i)
				{
					row[i].turnOn();
				}
				else
				{
					row[i].turnOff();
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}

	void onTrackButtonClick(int trackIndex, int action, Handler handler, com.jalvilix.common.timing.DoubleTapTimer tapTimer, View view)
	{
		if (trackIndex < trackCount)
		{
			if (isTrackSelectMode())
			{
				boolean secondary = secondarySelect;
				// The previous track is read before selecting, so the handler message and
				// refreshTrackState can cover both the old and the new track.
				int previousTrack = activeTrack;
				if (secondary)
				{
					selectSecondaryTrack(trackIndex);
					refreshSecondarySelection();
				}
				else
				{
					selectTrack(trackIndex);
					refreshTrackSteps(editedTrack);
				}
				refreshSelection();
				Message message = new Message();
				message.arg1 = previousTrack;
				message.arg2 = trackIndex;
				// what is 2 for a secondary select and 0 for a primary one. arg1 is the old track
				// and arg2 the new one.
				message.what = secondary ? 2 : 0;
				handler.sendMessage(message);
				refreshTrackView(trackIndex);
				refreshTrackButtons();
				refreshLanes();
				refreshTrackDetails();
				refreshTrackState(previousTrack);
				refreshTrackState(trackIndex);
				refreshDetailView();
				refreshNavigation();
				updateTransport(true, 0);
			}
			else
			{
				switch (action)
				{
					case 0:
						// Action 0 unmutes the track first, then plays it and sets its level to
						// 127.
						if (mixerModel.drumTracks[trackIndex].muted)
						{
							setTrackMuted(trackIndex, false, 29);
						}
						playTrack(trackIndex);
						setTrackLevel(trackIndex, (byte) 127, true);
						refreshMixerStrip(trackIndex);
						refreshTrackMeter(trackIndex);
						refreshTrackInfo(trackIndex);
						break;
					case 1:
						playTrack(trackIndex);
						break;
					case 2:
						sendTrackAction(trackIndex, 29);
						refreshTrackAction(trackIndex);
						break;
					case 3:
						sendTrackCommand(trackIndex, 28);
						refreshTrackAction(trackIndex);
						break;
					case 4:
						setTrackLevel(trackIndex, (byte) 127, true);
						break;
					// This branch uses tapTimer and view, so they must not be null for action 5.
					// The long-click path passes null only in track-select mode, which never
					// reaches this switch.
					case 5:
						// a second tap within 180 ms also plays the track
						if (tapTimer.elapsedMillis() < 180L)
						{
							playTrack(trackIndex);
						}
						else
						{
							tapTimer.restart();
						}
						handleTrackReset(trackIndex);
						if (!suppressUpdates)
						{
							// A duration of 0 is Toast.LENGTH_SHORT.
							Toast.makeText(view.getContext(), view.getResources().getString(StringIds.doubleTapHint), 0).show();
						}
						break;
					default:
						break;
				}
			}
		}
	}

	void onTrackButtonUp(int trackIndex, int action)
	{
		if (trackIndex < trackCount)
		{
			switch (action)
			{
				// Action 5 plays on click, so the track is released when the press ends.
				case 5:
					releaseTrack(trackIndex);
					break;
				default:
					break;
			}
		}
	}

	boolean onTrackButtonLongClick(int what, int action, Handler handler, boolean pressed, Handler clickHandler)
	{
		int handled = 0;
		if (what < trackCount)
		{
			if (isTrackSelectMode())
			{
				// This forwards to the click handler with no timer or view. That is fine because
				// the select-mode branch uses neither.
				onTrackButtonClick(what, action, clickHandler, null, null);
				handled = 1;
			}
			else
			{
				switch (action)
				{
					case 0:
						{
							Message message = new Message();
							if (!pressed)
							{
								handled = 1;
							}
							// arg1 is 1 when the button is no longer pressed. what carries the
							// track index.
							message.arg1 = handled;
							message.what = what;
							handler.sendMessage(message);
							break;
						}
					case 1:
						sendTrackAction(what, 29);
						refreshTrackAction(what);
						break;
					case 2:
						playTrack(what);
						break;
					case 3:
						playTrack(what);
						break;
					case 4:
					case 5:
						// Actions 4 and 5 return false here, so the long click is not consumed.
						return handled != 0;
					default:
						break;
				}
				// Every other action counts as handled, including unknown ones.
				handled = 1;
			}
		}
		return handled != 0;
	}

	public void setTrackButtons(com.jalvilix.audio.panel.widgets.TrackButton[] buttons, Handler handler, Handler clickHandler)
	{
		int length = buttons.length;
		for (int i = 0; i < length; i++)
		{
			com.jalvilix.audio.panel.widgets.TrackButton trackButton = buttons[i];
			// Each listener gets its slot index and the total button count.
			trackButton.button.setOnClickListener(new TrackButtonClickListener(this, i, length, clickHandler));
			((com.jalvilix.android.common.view.PressableView) trackButton.button).setOnPressListener(new TrackButtonPressListener(this, i, length));
			trackButton.button.setOnLongClickListener(new TrackButtonLongClickListener(this, i, length, handler, clickHandler));
			trackButton.menuButton.setOnClickListener(new TrackMenuClickListener(this, trackButton));
		}
		// The field is set before the refreshes because they read trackButtons.
		trackButtons = buttons;
		refreshTrackButtons();
		refreshTrackButtonModes();
	}

	public void refreshTrackButtonLabels()
	{
		if (trackButtons != null)
		{
			try
			{
				com.jalvilix.audio.effect.MixerModel model = mixerModel;
				for (int i = 0; i < 12; i++)
				{
					// the second page shows tracks 12 and up
					int track;
					// The buttons show 12 tracks per page, and page 1 maps slot i to track i+12.
					// Slots beyond trackCount keep their old label.
					if (trackPage == 1)
					{
						track = i + 12;
					}
					else
					{
						track = i;
					}
					if (track < trackCount)
					{
						trackButtons[i].setLabel(model.getTrackLabel(model.drumTracks[track]));
					}
				}
			}
			catch (RuntimeException e)
			{
			}
		}
	}

	public void refreshTrackButton(int track)
	{
		boolean highlight = false;
		com.jalvilix.audio.panel.widgets.TrackButton[] buttons = trackButtons;
		try
		{
			if (buttons != null)
			{
				int slot;
				if (trackPage == 1)
				{
					// This is the reverse of the page mapping. On page 1, track 14 uses slot 2,
					// and a track outside the shown page is skipped.
					slot = track - 12;
				}
				else
				{
					slot = track;
				}
				if (slot >= 0 && slot < 12)
				{
					com.jalvilix.audio.effect.MixerModel model = mixerModel;
					if (track < trackCount)
					{
						com.jalvilix.audio.panel.widgets.TrackButton trackButton = trackButtons[slot];
						com.jalvilix.audio.effect.DrumTrack drumTrack = model.drumTracks[track];
						// Button modes 4 and 5 always pass true for the last flag.
						trackButton.showState(drumTrack.soloed, drumTrack.muted, track == selectedTrack, trackButtonMode == 4 || trackButtonMode == 5 ? true : highlight);
						trackButton.setLabel(model.getTrackLabel(drumTrack));
					}
				}
			}
		}
		catch (RuntimeException e)
		{
		}
	}
}
