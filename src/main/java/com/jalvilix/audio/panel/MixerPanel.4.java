package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.ui.ActivityHandler;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.effect.MidiPart;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.ChannelPanel;
import com.jalvilix.audio.panels.Chorus;
import com.jalvilix.audio.panels.Distortion;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panels.Filter;
import com.jalvilix.audio.panels.LabeledButtonState;
import com.jalvilix.audio.panels.Macro;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.PaddedButtonGroup;
import com.jalvilix.audio.panels.SendLevels;
import com.jalvilix.audio.panel.widget.StepButton;
import com.jalvilix.audio.panels.TogglePanel;
import com.jalvilix.audio.panels.VerticalSeekLabelState;
import com.jalvilix.audio.params.Curve;
import com.jalvilix.audio.params.ModeSelector;
import com.jalvilix.midi.core.MidiListener;

/**
 * Keeps the mixer's panels in step with the current part and sequencer. Views that are not
 * attached stay null and are skipped, and most refreshes swallow RuntimeException.
 */
public class MixerPanel
extends ParamSender
implements MidiListener
{
	// Constants
	static final int[] channelIndexes = { 0, 1, 2, 3, 4, 5 };
	static final int[] bankIndexes = { 0, 1, 2, 3, 4, 5 };
	static final int[] cellIndexes = { 0, 1, 2, 3 };
	static final int[] envelopeIndexes = { 0, 1, 2, 3 };

	/**
	 * This is static, so every instance shares this setting.
	 */
	public static boolean clockSyncEnabled = true;

	// Graphical components
	Macro macro;
	SendLevels envelopePanel;
	Distortion keyboardPanel;
	Distortion ipPanel;

	PaddedButtonGroup channelState;

	ButtonGroupPanel chordState;

	public BankView channelStripB;
	public TogglePanel controlPanel2;
	public BankView accentRow;
	EditListener arpeggioController;
	public MultiStateButtonGroup engineTarget;
	public LabeledButtonState arpeggiator;
	public ChannelPanel delayModel;
	public ButtonParams mainSlider;
	ButtonParams secondaryRow;
	ButtonParams bendModel;
	ButtonParams accentModel;
	ButtonParams dialSelectorB;
	VerticalSeekLabelState clockSource;
	Distortion externalSync;
	public Chorus editorTrackB;

	Filter[] masterRows;
	StepButton[] stepButtons;

	public int clickCount = 0;
	int baseOctave = 4;
	public boolean accentChained;
	public boolean flagEnabled;
	boolean defaultSelect = true;
	boolean editMode = false;
	boolean editMode2 = false;
	public boolean controlsBound;
	public boolean layoutReady;

	protected boolean delayedStart;
	protected boolean clockRunning;
	boolean extendedMode;

	int counterOne = 0;
	boolean altSourceA = false;

	int currentRow = 0;

	// Flags
	boolean accentFlag = false;
	boolean flagEl = false;

	public int matrixMode = 0;

	/**
	 * Refreshes the channel panel controls from the current part. In extended mode a
	 * step's own value is shown where one is set; Byte.MIN_VALUE marks a step without one,
	 * which falls back to the part's value.
	 */
	public void refreshFromPatch(final boolean updatePunch)
	{
		ChannelPanel channelPanel = delayModel;
		if (channelPanel != null) {
			try {
				MidiPart part = currentPart();
				Curve pp = part.curve;

				if (extendedMode) {
		            // With delayedStart set, this slider group is left untouched and only the
		            // controls after it are refreshed.
		            if (!delayedStart) {
		                byte modulation = lockedValue(1, part);
		                // lockedValue's result fits a byte, so widening it to int keeps -128, and
		                // the Byte.MIN_VALUE tests below still detect a step without its own
		                // value.
		                int pitchBend = lockedValue(0, part);
						VerticalSeekBar bendSlider = channelPanel.pitchSlider;
						// In view mode 2 the pitch slider's roles swap: param 0 is the primary
						// value and param 1 the secondary. In every other mode it is the reverse.
						if (clickCount == 2) {
							if (pitchBend == Byte.MIN_VALUE) {
								pitchBend = pp.getParam(0);
							}
							// Param 0 is shifted by 100 onto the slider, so -100 shows as 0 and
							// 100 shows as 200.
							bendSlider.setValue(pitchBend + 100);
							// Param 1 is doubled for the slider, so 64 shows as 128.
							bendSlider.setSecondaryValue((modulation == Byte.MIN_VALUE ? pp.getParam(1) : modulation) * 2);
						} else {
							bendSlider.setValue((modulation == Byte.MIN_VALUE ? pp.getParam(1) : modulation) * 2);
							if (pitchBend == Byte.MIN_VALUE) {
								pitchBend = pp.getParam(0);
							}
							bendSlider.setSecondaryValue(pitchBend + 100);
						}

						int volume = lockedValue(31, part);
						channelPanel.volumeSlider.setValue((volume == Byte.MIN_VALUE ? pp.getParam(31) : volume) + 100);
						int pan = lockedValue(5, part);
						// Pan uses an offset of 120 rather than 100, so -120 shows as 0 and 0
						// shows as 120.
						channelPanel.panSlider.setValue((pan == Byte.MIN_VALUE ? pp.getParam(5) : pan) + 120);

						// The cutoff follows its value only when mode 12 is 1. Otherwise it is
						// parked at 120, where a value of 0 would sit under the same +120 offset.
						if (pp.getMode(12) == 1) {
							int cutoff = lockedValue(32, part);
							int filter1CutoffPML = (cutoff == Byte.MIN_VALUE ? pp.getParam(32) : cutoff) + 120;
							channelPanel.cutoffSlider.setValue(filter1CutoffPML);
						} else {
							channelPanel.cutoffSlider.setValue(120);
						}

						int level = lockedValue(3, part);
						channelPanel.levelSlider.setValue(level == Byte.MIN_VALUE ? pp.getParam(3) : level);

						int resonance = lockedValue(4, part);
						channelPanel.resonanceSlider.setValue(resonance == Byte.MIN_VALUE ? pp.getParam(4) : resonance);
		            }

					int pageIndex = lockedValue(10, part);
					channelPanel.setPageIndex(pageIndex == Byte.MIN_VALUE ? pp.getParam(10) : pageIndex);

					// Params 11 and 12 feed the XY pad while the clock runs, and the two level
					// sliders otherwise. On the pad, param 12 is passed first.
					if (clockRunning) {
						int xPML = lockedValue(11, part);
						int yPML = lockedValue(12, part);
						channelPanel.xyPad.setPosition(yPML == Byte.MIN_VALUE ? pp.getParam(12) : yPML, xPML == Byte.MIN_VALUE ? pp.getParam(11) : xPML);
					} else {
						int patch1VolumePML = lockedValue(11, part);
						channelPanel.levelSliderA.setValue(patch1VolumePML == Byte.MIN_VALUE ? pp.getParam(11) : patch1VolumePML);
						int patch2VolumePML = lockedValue(12, part);
						channelPanel.levelSliderB.setValue(patch2VolumePML == Byte.MIN_VALUE ? pp.getParam(12) : patch2VolumePML);
					}

					int patch2Flag = lockedValue(6, part);
					channelPanel.setFlagB((patch2Flag == Byte.MIN_VALUE ? pp.getParam(6) : patch2Flag) == 1);

					// Only matrix modes 0 and 1 are handled. Any other value leaves the mode bits,
					// width and depth as they were.
					switch(matrixMode) {
					case 0:
						byte panEnv = lockedValue(7, part);
						channelPanel.setModeBits(panEnv == Byte.MIN_VALUE ? pp.getParam(7) : panEnv);

						byte retrigger = lockedValue(8, part);
						channelPanel.setShapeMode(retrigger == Byte.MIN_VALUE ? pp.getParam(8) : retrigger);

						int patch1Flag = lockedValue(13, part);
						channelPanel.setFxA((patch1Flag == Byte.MIN_VALUE ? pp.getParam(13) : patch1Flag) == 1);

						int startOffset = lockedValue(16, part);
						channelPanel.widthSlider.setValue(startOffset == Byte.MIN_VALUE ? pp.getParam(16) : startOffset);
						// Mode 0 has no depth value, so the depth slider is zeroed rather than
						// left at a mode 1 reading.
						channelPanel.depthSlider.setValue(0);
						break;

					case 1:
						byte patch3Flag = lockedValue(28, part);
						channelPanel.setModeBits(patch3Flag == Byte.MIN_VALUE ? pp.getParam(28) : patch3Flag);

						int endOffset = lockedValue(30, part);
						channelPanel.widthSlider.setValue(endOffset == Byte.MIN_VALUE ? pp.getParam(30) : endOffset);

						int sequenceLength = lockedValue(29, part);
						channelPanel.depthSlider.setValue(sequenceLength == Byte.MIN_VALUE ? pp.getParam(29) : sequenceLength);
					}

					int wave = lockedValue(15, part);
					// Unlike the other controls, the selector falls back to part.rate, not to a
					// curve param.
					channelPanel.setSelectorIndex(wave == Byte.MIN_VALUE ? part.rate : wave);

					int vibrato = lockedValue(9, part);
					channelState.setSelected(vibrato == Byte.MIN_VALUE ? pp.getParam(9) : vibrato);

				} else {

		            // These use the same offsets and scaling as the extended branch, taken
		            // straight from the curve.
		            if (!delayedStart) {
						VerticalSeekBar bendSlider = channelPanel.pitchSlider;
						if (clickCount == 2) {
							bendSlider.setValue(pp.getParam(0) + 100);
							bendSlider.setSecondaryValue(pp.getParam(1) * 2);
						} else {
							bendSlider.setValue(pp.getParam(1) * 2);
							bendSlider.setSecondaryValue(pp.getParam(0) + 100);
						}

						channelPanel.volumeSlider.setValue(pp.getParam(31) + 100);
						channelPanel.panSlider.setValue(pp.getParam(5) + 120);

						if (pp.getMode(12) == 1) {
							int filter1CutoffPML = pp.getParam(32) + 120;
							channelPanel.cutoffSlider.setValue(filter1CutoffPML);
						} else {
							channelPanel.cutoffSlider.setValue(120);
						}

						channelPanel.levelSlider.setValue(pp.getParam(3));
						channelPanel.resonanceSlider.setValue(pp.getParam(4));
					}

					channelPanel.setPageIndex(pp.getParam(10));

					if (clockRunning) {
						channelPanel.xyPad.setPosition(pp.getParam(12), pp.getParam(11));
					} else {
						channelPanel.levelSliderA.setValue(pp.getParam(11));
						channelPanel.levelSliderB.setValue(pp.getParam(12));
					}

					channelPanel.setFlagB(pp.getParam(6) == 1);

					switch(matrixMode) {
					case 0:
						channelPanel.setShapeMode(pp.getParam(8));
						channelPanel.setFxA(pp.getParam(13) == 1);
						channelPanel.setModeBits(pp.getParam(7));
						channelPanel.widthSlider.setValue(pp.getParam(16));
						channelPanel.depthSlider.setValue(0);
						break;

					case 1:
						channelPanel.setModeBits(pp.getParam(28));
						channelPanel.widthSlider.setValue(pp.getParam(30));
						channelPanel.depthSlider.setValue(pp.getParam(29));
						break;
					}

					channelPanel.setSelectorIndex(part.rate);
					channelState.setSelected(part.curve.getParam(9));
				}

				if (updatePunch) {
					switch(matrixMode) {
					case 1:
						channelPanel.setStepIndex(pp.getMode(9));
						channelPanel.setFxB(pp.getMode(8) == 1);
						channelPanel.setFxIcon(pp.getMode(10) == 1);
						channelPanel.setStepActive(pp.getMode(11) == 1);
						break;
					}

					channelPanel.setLockState(part.locked);
					channelPanel.setThirdState(pp.getMode(0) == 1);
					channelState.setHighlighted(part.curve.getMode(1) == 1);
					channelPanel.setSelectorFlag(pp.getMode(7) == 1);
					channelPanel.setFlagA(pp.getMode(12) == 1);

					if (delayedStart) {
						// This runs only with delayedStart set. The curve must then be a
						// ModeSelector; any exception from the cast ends in the catch below.
						channelPanel.setSource(part.patch.index, ((ModeSelector) part.curve).getSourceMode());
					}
				}
			} catch (RuntimeException e) {
			}

			// Any RuntimeException above stops the refresh part way, leaving the earlier controls
			// already updated. The phase display is still refreshed here.
			if (updatePunch) {
				updatePatchDisplay();
			}
		}
	}

	/**
	 * Sets the lock flags of all sliders of the channel panel.
	 */
	void setSlidersLocked(final boolean lock, final boolean lockMode)
	{
		ChannelPanel channelPanel = delayModel;
		if (channelPanel != null) {
			try {
				// Both flags go to all eleven controls, including the XY pad. An exception part
				// way leaves some controls with the old flags.
				channelPanel.volumeSlider.locked = lock;
				channelPanel.pitchSlider.locked = lock;
				channelPanel.levelSlider.locked = lock;
				channelPanel.resonanceSlider.locked = lock;
				channelPanel.panSlider.locked = lock;
				channelPanel.cutoffSlider.locked = lock;
				channelPanel.levelSliderA.locked = lock;
				channelPanel.levelSliderB.locked = lock;
				channelPanel.widthSlider.locked = lock;
				channelPanel.depthSlider.locked = lock;
				channelPanel.xyPad.locked = lock;

				channelPanel.volumeSlider.lockMode = lockMode;
				channelPanel.pitchSlider.lockMode = lockMode;
				channelPanel.levelSlider.lockMode = lockMode;
				channelPanel.resonanceSlider.lockMode = lockMode;
				channelPanel.panSlider.lockMode = lockMode;
				channelPanel.cutoffSlider.lockMode = lockMode;
				channelPanel.levelSliderA.lockMode = lockMode;
				channelPanel.levelSliderB.lockMode = lockMode;
				channelPanel.widthSlider.lockMode = lockMode;
				channelPanel.depthSlider.lockMode = lockMode;
				channelPanel.xyPad.lockMode = lockMode;
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * Shows the current part's enabled state on the control that matches its phase.
	 */
	void updatePatchDisplay()
	{
		ChannelPanel channelPanel = delayModel;
		if (channelPanel != null) {
			try {
				MidiPart part = currentPart();
				// Phases other than 0, 1 and 2 change nothing.
				switch (part.phase) {
				case 0:
					channelPanel.showFirstPhase(part.enabled);
					break;

				case 1:
					channelPanel.showSecondPhase(part.enabled);
					break;

				case 2:
					channelPanel.showThirdPhase(part.enabled);
					break;
				}
			} catch (RuntimeException e) {
			}
		}
	}

	@Override
	public void setSendState(boolean changed)
	{
		// The base state is updated first so the refresh reads the new values.
		super.setSendState(changed);
		refreshSendLevels();
	}

	public void setAccentChainedValue(boolean chained)
	{
		accentChained = chained;
		refreshSendLevels();
	}

	@Override
	public void setChannelsLocked(final boolean channelsLocked)
	{
		super.setChannelsLocked(channelsLocked);
		refreshSendLevels();
		// Level displays are redrawn only on unlock.
		if (!channelsLocked) {
			refreshLevelDisplays();
		}
	}

	/**
	 * Sets the send levels view associated with this mixer view.
	 */
	public void setSendLevels(SendLevels view)
	{
		envelopePanel = view;
		// The view must be non-null because it is used at once.
		envelopePanel.setSource(sendSource);

		refreshSendLevels();
		refreshSendValue();
	}

	public void detachPatternView()
	{
		if (envelopePanel != null) {
			// The view is switched off before the reference is dropped, so it does not keep
			// showing the last state.
			envelopePanel.setActive(false);
			envelopePanel = null;
		}
	}

	public void refreshSendLevels()
	{
		if (envelopePanel != null) {
			try {
				envelopePanel.target = sendTarget;
				// Bypassed takes precedence over muted, and either one replaces the level display.
				if (sendsBypassed) {
					envelopePanel.showBypassed();
				} else if (sendsMuted) {
					envelopePanel.showMuted();
				} else {
					envelopePanel.setActive(sendLevel);
				}
				envelopePanel.setChained(accentChained);
				envelopePanel.setSendEnabled(sendEnabled);
				envelopePanel.setSendActive(isSendActive());
			} catch (RuntimeException e) {
			}
		}
	}

	public void refreshSendValue()
	{
		if (envelopePanel != null) {
			try {
				envelopePanel.setValue(currentSendValue());
			} catch (RuntimeException e) {
			}
		}
	}

	void setActive(boolean z)
	{
		// Panels are told only when the mode actually changes, but the current row is reapplied on
		// every activation.
		if (z != extendedMode) {
			extendedMode = z;
			if (controlPanel2 != null) {
				controlPanel2.setExtendedMode(extendedMode);
			}
			if (macro != null) {
				macro.setExtendedMode(extendedMode);
			}
			if (accentRow != null) {
				accentRow.setExtendedMode(extendedMode);
			}
			if (channelStripB != null) {
				channelStripB.setExtendedMode(extendedMode);
			}
			if (editorTrackB != null) {
				editorTrackB.setExtendedMode(extendedMode);
			}
		}
		if (z) {
			applyPatternIndex(currentRow, true);
		}
	}

	void refreshAll(final boolean updatePunch)
	{
		refreshFromPatch(updatePunch);
		refreshControls(updatePunch);
		refreshAllSliders();
		updateSectionKnobs();
		refreshSeekBars();
		refreshMainValue();
		refreshMasterLevel();
		refreshSeekBars2();
		refreshFooterLevel();
		refreshRows(updatePunch);
		refreshBothSides(updatePunch);
		syncAllPanels(updatePunch);
		refreshChannelState();
		refreshMain();
		refreshAllPanels();
		refreshMainStrip();
		refreshLevelDisplays();
	}

	void setActiveAndRefresh(boolean z)
	{
		setActive(z);
		// Deactivating resets the selection and then redraws everything without the punch section.
		if (!z) {
			resetSelection();
			refreshAllSteps();
			refreshAll(false);
		}
	}

	void setTrigAccentChained(final boolean trigAccentChainedValue, final Context context)
	{
		// The field is set before the preference is written. apply() updates the in-memory
		// preferences at once and writes to disk in the background.
		flagEnabled = trigAccentChainedValue;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		// This key is the stored name; renaming it leaves earlier saved values under the old key.
		editor.putBoolean("trigAccentChained", trigAccentChainedValue);
		editor.apply();

		try {
			if (controlPanel2 != null) {
				controlPanel2.setTrigAccentChained(flagEnabled);
			}
			if (engineTarget != null) {
				engineTarget.setTrigAccentChained(flagEnabled);
			}
		} catch (RuntimeException e) {
		}
	}

	void setStepEditAutoInit(final boolean stepEditAutoInitValue, final Context context)
	{
		controlsBound = stepEditAutoInitValue;

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("stepEditAutoInit", stepEditAutoInitValue);
		editor.apply();

		try {
			if (controlPanel2 != null) {
				controlPanel2.setStepEditAutoInit(controlsBound);
			}
			if (macro != null) {
				macro.setStepEditAutoInit(controlsBound);
			}
			if (accentRow != null) {
				accentRow.setStepEditAutoInit(controlsBound);
			}
			if (channelStripB != null) {
				channelStripB.setStepEditAutoInit(controlsBound);
			}
			if (editorTrackB != null) {
				editorTrackB.setStepEditAutoInit(controlsBound);
			}
		} catch (RuntimeException e) {
		}
	}

	void setAccentChained(final boolean accentChained)
	{
		accentFlag = accentChained;

		// Each lock call gets both flags, so changing the accent flag keeps the current slide
		// flag, and the reverse holds in setSlideChained.
		setSendSlidersLocked(accentFlag, flagEl);
		setMixerSlidersLocked(accentFlag, flagEl);
		setSlidersLocked(accentFlag, flagEl);
		setEnvelopeSlidersLocked(accentFlag, flagEl);
		setFilterSlidersLocked(accentFlag, flagEl);
		setEffectSlidersLocked(accentFlag, flagEl);
		setArpSlidersLocked(accentFlag, flagEl);
		setMacroSlidersLocked(accentFlag, flagEl);
		setMasterSlidersLocked(accentFlag, flagEl);
		setLfoSlidersLocked(accentFlag, flagEl);
		// Bank sliders are locked per bank index 0 to 2, and row sliders per index 0 to 1.
		setBankSlidersLocked(accentFlag, flagEl, 0);
		setBankSlidersLocked(accentFlag, flagEl, 1);
		setBankSlidersLocked(accentFlag, flagEl, 2);
		setRowSlidersLocked(accentFlag, flagEl, 0);
		setRowSlidersLocked(accentFlag, flagEl, 1);

		if (controlPanel2 != null) {
			controlPanel2.setAccentFlag(accentFlag);
		}
		if (macro != null) {
			macro.setAccentFlag(accentFlag);
		}
		if (accentRow != null) {
			accentRow.setAccentFlag(accentFlag);
		}
		if (channelStripB != null) {
			channelStripB.setAccentFlag(accentFlag);
		}
		if (editorTrackB != null) {
			editorTrackB.setAccentFlag(accentFlag);
		}
	}

	void setSlideChained(final boolean slideChained)
	{
		flagEl = slideChained;

		// slideChained equals flagEl here, so the same pair is passed as in setAccentChained.
		setSendSlidersLocked(accentFlag, slideChained);
		setMixerSlidersLocked(accentFlag, slideChained);
		setSlidersLocked(accentFlag, slideChained);
		setEnvelopeSlidersLocked(accentFlag, slideChained);
		setFilterSlidersLocked(accentFlag, slideChained);
		setEffectSlidersLocked(accentFlag, slideChained);
		setArpSlidersLocked(accentFlag, slideChained);
		setMacroSlidersLocked(accentFlag, slideChained);
		setMasterSlidersLocked(accentFlag, slideChained);
		setLfoSlidersLocked(accentFlag, slideChained);
		setBankSlidersLocked(accentFlag, slideChained, 0);
		setBankSlidersLocked(accentFlag, slideChained, 1);
		setBankSlidersLocked(accentFlag, slideChained, 2);
		setRowSlidersLocked(accentFlag, slideChained, 0);
		setRowSlidersLocked(accentFlag, slideChained, 1);

		if (controlPanel2 != null) {
			controlPanel2.setSlideFlag(slideChained);
		}
		if (macro != null) {
			macro.setSlideFlag(slideChained);
		}
		if (accentRow != null) {
			accentRow.setSlideFlag(slideChained);
		}
		if (channelStripB != null) {
			channelStripB.setSlideFlag(slideChained);
		}
		if (editorTrackB != null) {
			editorTrackB.setSlideFlag(slideChained);
		}
	}

	void showNoPatternToast(final Context context)
	{
		try {
			MixerModel mixer = mixerModel();
			// The toast appears only for a mixer with no content. Any exception, including one
			// from a null context, is swallowed.
			if (!mixer.hasContent()) {
				Resources res = context.getResources();
				Toast.makeText(context, res.getString(StringIds.noPattern), Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	void handleSwitchA(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		// Index 3 shifts all tracks. Only this path can fail, and on failure the step button stays
		// where it is.
		if (i == 3) {
			ok = mixerModel().shiftAllRight();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			// A long press shifts the whole group when the selected track is grouped; otherwise
			// only the track moves.
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupRight(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftRight(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			b.stepForward();
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchB(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		if (i == 3) {
			ok = mixerModel().shiftAllRightByPage();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupRightByPage(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftRightByPage(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			// The step button moves by a full page, matching the page shift of the parts.
			b.stepForwardBy(sequencer.pageLength);
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchC(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		if (i == 3) {
			ok = mixerModel().shiftAllLeft();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupLeft(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftLeft(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			b.stepBack();
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchD(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok = true;
		if (i == 3) {
			ok = mixerModel().shiftAllLeftByPage();
			if (ok) {
				refreshAllParts();
			} else {
				showNoPatternToast(context);
			}
		} else {
			if (longPress && mixerModel().isGrouped(selectedTrack)) {
				mixerModel().shiftGroupLeftByPage(selectedTrack, defaultSelect, true);
			} else {
				mixerModel().shiftLeftByPage(selectedTrack);
			}
			refreshPart(selectedTrack);
		}
		if (ok) {
			b.stepBackBy(sequencer.pageLength);
			refreshAllSteps();
			refreshAllRows();
			refreshRowValues();
		}
	}

	void handleSwitchE(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		// Index 3 transposes everything only on a short press. A long press on 3 falls through to
		// the selected track.
		if (i == 3 && !longPress) {
			ok = mixerModel().transposeAllUp(1);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			// The group is transposed only on a long press over a grouped track. A failure on this
			// path shows no toast.
			ok = mixerModel().transposeUp(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 1);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.stepForward();
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void handleSwitchF(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		if (i == 3 && !longPress) {
			// This works like the single transposition but by 12, and the step button follows by
			// the same 12.
			ok = mixerModel().transposeAllUp(12);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			ok = mixerModel().transposeUp(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 12);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.stepForwardBy(12);
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void handleSwitchG(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		if (i == 3 && !longPress) {
			ok = mixerModel().transposeAllDown(1);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			ok = mixerModel().transposeDown(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 1);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.stepBack();
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void handleSwitchH(int i, boolean longPress, ButtonParams b, final Context context)
	{
		boolean ok;
		if (i == 3 && !longPress) {
			ok = mixerModel().transposeAllDown(12);
			if (ok) {
				refreshStepStates();
			} else {
				showNoPatternToast(context);
			}
		} else {
			ok = mixerModel().transposeDown(selectedTrack, longPress && mixerModel().isGrouped(selectedTrack), 12);
			if (ok) {
				refreshStepStates();
			}
		}
		if (ok) {
			b.stepBackBy(12);
			refreshAllSteps();
			refreshRowValues();
		}
	}

	void setViewMode(int mode, boolean stepEnabledSync, boolean matrixControlSync)
	{
		// Setting the current mode again does nothing.
		if (mode != clickCount) {
			clickCount = mode;
			if (mode == 1) {
				// Entering mode 1 takes the octave from the track.
				updateOctaveFromTrack(false);
			}

			refreshStepEnabled();
			refreshStepShading();

			if (stepEnabledSync) {
				refreshAllSteps();
			}

			updateFilterEnv();

			ChannelPanel channelPanel = delayModel;
			if (channelPanel != null) {
				if (matrixControlSync) {
					updateMatrixKnobs();
				}
				// Mode 2 is compact, and it is also the mode in which refreshFromPatch swaps the
				// pitch slider's roles. The slider is laid out again after the compact flag
				// changes.
				channelPanel.setCompact(mode == 2);
				channelPanel.pitchSlider.relayout();
			}

			TogglePanel controlPanel = controlPanel2;
			if (controlPanel != null) {
				controlPanel.setViewMode(mode);
			}

			// Step sliders are stopped after every mode change.
			stopStepSliders();
		}
	}

	// wires the control panel's buttons to their listeners and applies the current settings
	public void attachControlPanel(TogglePanel panel, ButtonParams panelTopSeekBar, ActivityHandler listener)
	{
		// The seek bar is initialised before its buttons get listeners.
		panelTopSeekBar.init();
		panelTopSeekBar.firstButton.setOnClickListener(new FirstButtonClickListener(this, panelTopSeekBar));
		panelTopSeekBar.firstButton.setOnLongClickListener(new FirstButtonLongClickListener(this, panelTopSeekBar));
		panelTopSeekBar.secondButton.setOnClickListener(new SecondButtonClickListener(this, panelTopSeekBar));
		panelTopSeekBar.secondButton.setOnLongClickListener(new SecondButtonLongClickListener(this, panelTopSeekBar));
		panel.chainAccentButton.setOnClickListener(new ChainAccentClickListener(this, listener));
		panel.chainAccentButton.setOnLongClickListener(new ChainAccentLongClickListener(this, listener));
		panel.velocityButton.setOnClickListener(new StepModeVelocityClick(this, listener));
		panel.microstepButton.setOnClickListener(new StepModeMicrostepClick(this, listener));
		panel.optionButton.setOnClickListener(new StepModeOptionClick(this, listener));
		panel.noteEditButton.setOnClickListener(new NoteEditClick(this, listener));
		panel.noteEditButton.setOnLongClickListener(new NoteEditSilentLongClick(this, panel, listener));
		panel.editToggle.setOnCheckedChangeListener(new EditFlagCheckListener(this, panel));
		// The edit toggle has both a checked-change and a click listener, and each fires on its
		// own event.
		panel.editToggle.setOnClickListener(new LinkToggleClick(this));
		panel.editToggle.setOnLongClickListener(new AutoInitLongClickListener2(this));
		panel.waveToggle.setOnCheckedChangeListener(new WaveCheckedChangeListener(this, panel));
		panel.waveToggle.setOnClickListener(new ToggleClickListener(this));
		panel.waveToggle.setOnLongClickListener(new StickyLongClickListener(this));

		// The panel receives the current flags before it is stored, so while these calls run,
		// controlPanel2 still refers to the previous panel.
		panel.setAccentFlag(accentFlag);
		panel.setSlideFlag(flagEl);
		panel.setViewMode(clickCount);
		panel.setTrigAccentChained(flagEnabled);
		panel.setExtendedMode(extendedMode);
		panel.setStepEditAutoInit(controlsBound);
		panel.setLayoutReady(layoutReady);

		controlPanel2 = panel;
		mainSlider = panelTopSeekBar;
	}

	/**
	 * Sends the mixer's current MIDI channel to all UI elements that show it.
	 */
	void pushMidiChannel()
	{
		try {
			// A failure getting the mixer skips every view; null views are skipped one by one.
			MixerModel mixer = mixerModel();

			if (arpeggiator != null) {
				arpeggiator.setMidiChannel(mixer.midiChannel);
			}
			if (clockSource != null) {
				clockSource.setMidiChannel(mixer.midiChannel);
			}
			if (arpeggioController != null) {
				arpeggioController.setMidiChannel(mixer.midiChannel);
			}
			if (ipPanel != null) {
				ipPanel.setMidiChannel(mixer.midiChannel);
			}
			if (keyboardPanel != null) {
				keyboardPanel.setMidiChannel(mixer.midiChannel);
			}
			if (externalSync != null) {
				externalSync.setMidiChannel(mixer.midiChannel);
			}
			if (engineTarget != null) {
				engineTarget.setMidiChannel(mixer.midiChannel);
			}
		} catch (RuntimeException e) {
		}
	}

	void setAccentEnabled(boolean enabled)
	{
		// The old value is read first so the refresh runs only on a real change, although the
		// sequencer is always set.
		boolean currentAccent = sequencer.accentEnabled;
		sequencer.setAccentEnabled(enabled);
		if (enabled != currentAccent) {
			refreshTracks();

			BankView accentRowPanel = accentRow;
			if (accentRowPanel != null) {
				applyPanelMode();
			}
			if (channelStripB != null) {
				refreshTransport();
			}
			Macro macroPanel = macro;
			if (macroPanel != null) {
				macroPanel.setAccentEnabled(sequencer.accentEnabled);
			}

			pushMidiChannel();

			scheduleRepeat(repeatMode);
		}
	}

	void toggleAlternate()
	{
		altSourceA = !altSourceA;

		refreshPads();
		refreshTrackButtons();
		refreshValues();

		BankView accentRowPanel = accentRow;
		if (accentRowPanel != null) {
			// The panel mode is applied before the alternate flag is passed on.
			applyPanelMode();
			accentRowPanel.setAlternate(altSourceA);
		}
		BankView channelStripPanel = channelStripB;
		if (channelStripPanel != null) {
			refreshTransport();
			channelStripPanel.setAlternate(altSourceA);
		}
		Macro macroPanel = macro;
		if (macroPanel != null) {
			macroPanel.setAccentEnabled(sequencer.accentEnabled);
			macroPanel.setAlternate(altSourceA);
		}
	}

	void refreshStepViews()
	{
		try {
			if (mainSlider != null) {
				mainSlider.refresh();
			}
			if (bendModel != null) {
				bendModel.refresh();
			}
			if (secondaryRow != null) {
				secondaryRow.refresh();
			}
		} catch (RuntimeException e) {
		}
	}

	void refreshFirstSteps()
	{
		try {
			if (accentModel != null) {
				accentModel.refresh();
			}
			if (dialSelectorB != null) {
				dialSelectorB.refresh();
			}
		} catch (RuntimeException e) {
		}
	}

	void advanceStep()
	{
		int n = currentRow;
		int p = n + 1;
		// The index wraps once: with 4 patterns, row 3 advances to 0. currentRow must already be
		// in range.
		if (p > getPatternCount() - 1) {
			p = p - getPatternCount();
		}
		selectPatternIndex(p);
	}

	void retreatStep()
	{
		int n = currentRow;
		int p = n - 1;
		// With 4 patterns, row 0 steps back to 3.
		if (p < 0) {
			p = p + getPatternCount();
		}
		selectPatternIndex(p);
	}
}
