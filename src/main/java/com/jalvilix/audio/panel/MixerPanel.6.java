package com.jalvilix.audio.panel;
import android.os.Handler;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.seekbar.VerticalWheel;
import com.jalvilix.android.common.view.HoldableView;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.util.DecibelMath;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.SequencerState;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.ActionButton;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.BankView;
import com.jalvilix.audio.panel.view.ChainPanel;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.Compressor;
import com.jalvilix.audio.panel.view.ControlPanelView;
import com.jalvilix.audio.panel.view.ControlTab;
import com.jalvilix.audio.panel.view.DialGroup;
import com.jalvilix.audio.panels.Distortion;
import com.jalvilix.audio.panel.view.EditorPanel;
import com.jalvilix.audio.panel.view.EffectTab;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panel.view.EnvelopeSlot;
import com.jalvilix.audio.panel.view.FloatingMenu;
import com.jalvilix.audio.panel.view.FxDeck;
import com.jalvilix.audio.panel.view.FxHeader;
import com.jalvilix.audio.panel.view.FxSlot;
import com.jalvilix.audio.panel.view.KeyboardView;
import com.jalvilix.audio.panel.view.KnobField;
import com.jalvilix.audio.panel.view.LayoutHolder;
import com.jalvilix.audio.panels.MasterSectionView;
import com.jalvilix.audio.panel.view.PadCell;
import com.jalvilix.audio.panel.view.PadGrid;
import com.jalvilix.audio.panel.view.RoutingView;
import com.jalvilix.audio.panel.view.SettingsView;
import com.jalvilix.audio.panel.view.TrackStripView;
import com.jalvilix.audio.param.Curve;
import com.jalvilix.audio.param.ParamTable;
import com.jalvilix.audio.playback.Synthesizer;
import com.jalvilix.midi.core.MidiListener;
import com.jalvilix.util.task.TaskCallback;
import com.jalvilix.util.task.TaskHandle;

/**
 * Binds the mixer's views to the mixer model and receives MIDI. Each refresh method does nothing
 * while its views are unbound, and most catch RuntimeException, so a refresh on half-bound views
 * changes nothing rather than throwing.
 */
public class MixerPanel extends ParamSender implements MidiListener {

	static final int[] pageIndexes = { 0, 1, 2, 3, 4, 5 };
	static final int[] bankIndexes = { 0, 1, 2, 3, 4, 5 };
	static final int[] noteLengthValues = { 0, 1, 2, 3, 4, 5 };
	static final int[] bankIndexes2 = { 0, 1, 2, 3 };
	static final int[] cellIndexes = { 0, 1, 2, 3 };
	static final int[] envelopeIndexes = { 0, 1, 2, 3 };

	/**
	 * Because this field is static, the active slot is shared by every MixerPanel and survives
	 * rebinding. bindRightWheels pushes it into the panel.
	 */
	public static int activeSlot = 0;

	static final float[] defaultCurve = DecibelMath.fastGainTable;

	MasterSectionView envelopeModel;
	Bank[] oscillatorPanels;
	Envelope editorTrackA;
	Envelope ampPanel;
	ActionButton[] oscillatorSections;
	Distortion externalSync;
	Compressor arpPanel;
	public ControlPanelView controlPanel;
	Envelope postPanel;
	public TrackStripView[] trackStrips;
	PadCell[] padCells;
	public PadGrid padGrid;
	SettingsView settingsView;
	ChainPanel chainPanel;
	DialGroup dialGroup;
	ControlTab controlTab;
	LayoutHolder layoutHolder;
	public RoutingView routingView;
	FxDeck fxDeck;
	FxHeader fxHeader;
	FxSlot[] fxSlots;
	FxHeader secondFxHeader;
	FxSlot[] secondFxSlots;
	FxHeader thirdFxHeader;
	FxSlot[] thirdFxSlots;
	FxHeader fourthFxHeader;
	FxSlot[] fourthFxSlots;
	ChannelFlags[] channelStripsA;
	public BankView channelStripA;
	ChannelFlags[] channelStripsB;
	public BankView channelStripB;
	EditorPanel editorPanel;
	DialGroup secondDialGroup;
	FloatingMenu floatingMenu;
	FloatingMenu secondFloatingMenu;
	EffectTab[] effectTabs;
	PadCell[] secondPadCells;
	FloatingMenu thirdFloatingMenu;
	public KeyboardView keyboardView;
	KnobField[] knobFields;
	DialGroup thirdDialGroup;
	boolean mIsPlaying;
	boolean mIsAttached;
	public boolean overlayVisible;
	public boolean overlayLocked;
	boolean extendedMode;
	public boolean flagEnabled;
	public int bankIndex2;
	public boolean syncEnabled;
	int syncOffset;
	SyncHandler syncHandler;
	int leftWheelIndex = 3;
	int rightWheelIndex = 4;
	boolean isSoloMode = false;
	public int currentMode = 0;
	boolean defaultSelect = true;
	boolean holdFlag = false;
	boolean editMode = false;
	public int lastOctave = 0;
	public int bankOffset = 0;
	public int displayMode2 = 0;
	boolean editMode2 = false;
	int counterOne = 0;
	public boolean autoStart = false;
	public boolean autoStop = false;
	public int displayMode3 = 4;
	/**
	 * gridLayout selects zoom 2, which shows the grid patches. Otherwise zoom 0 shows step parts
	 * 0..11.
	 */
	public int initialZoom = MixerPanel.gridLayout ? 2 : 0;
	int lastStep = 2;
	boolean altSourceA = false;
	public int clickCount = 0;
	int currentRow = 0;
	boolean accentFlag = false;
	boolean fineMode = false;
	int defaultSlot = 1;
	boolean syncFlag = false;
	boolean loopFlag = false;
	int baseOctave2 = 4;
	TaskCallback loadCallback = new LoadTaskCallback(this);
	TaskCallback saveCallback = new SaveTaskCallback(this);
	TaskHandle saveTask = null;
	TaskCallback exportCallback = new ExportTaskCallback(this);
	TaskHandle exportTask = null;
	/**
	 * These arrays hold one entry per channel strip and are sized for two strips.
	 */
	boolean[] lockedFlags = new boolean[2];
	public boolean[] mutedFlags = new boolean[2];
	Runnable mPendingAction = null;
	Runnable refreshRunnable = new RefreshRunnable(this);
	public int gridResolution = 24;

	@Override
	public void onParamChanged(int param, byte value, byte previous, boolean isController)
	{
		super.onParamChanged(param, value, previous, isController);

		if (mIsAttached && mPendingAction != null)
			try {
				// Posting through a view runs the action on the UI thread after 100 ms. If
				// postPanel is unset, the call throws, the catch swallows it, and the action is
				// not posted.
				postPanel.nextButton.postDelayed(mPendingAction, 100L);
			} catch (final RuntimeException ignored) {
			}

		// A change to the selected patch index is forwarded to the timers. The first flag is true
		// here and false when it comes from applyParam.
		if (param == selectedIndex)
			sendNoteToTimers(value, true, true);
	}

	@Override
	public void onParamSet(int param, byte value, boolean isController)
	{
		applyParam(param, value, false, isController);
	}

	public void applyParam(int param, byte value, boolean isHeld, boolean isController)
	{
		// A held change always applies. Otherwise solo mode drops it, skipping both the base
		// update and the timer note, while the pending-action handling below still runs.
		if (isHeld || !isSoloMode) {
			super.onParamSet(param, value, isController);

			if (param == selectedIndex)
				sendNoteToTimers(value, false, true);
		}

		if (mIsAttached && mPendingAction != null)
			try {
				// While playing, a stopped parameter table on the current patch switches the
				// control panel and effect section off instead of scheduling the pending action.
				// When not playing, the action is posted again 100 ms later.
				if (mIsPlaying) {
					if (!((ParamTable) currentPatch().params).isRunning() && controlPanel != null) {
						controlPanel.setActive(false);
						disableEffectSection();
					}
				} else {
					postPanel.nextButton.postDelayed(mPendingAction, 100L);
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshAllPanels()
	{
		if (channelStripsB != null) {
			final MixerModel mixer = activeMixer();
			applyChannelValues(channelStripsB, mixer.channelStates, mutedFlags, lockedFlags);
		}
	}

	public void refreshChannelStrips()
	{
		if (channelStripsB != null)
			try {
				final MixerModel mixer = activeMixer();
				// Each strip is indexed into mutedFlags, which holds two entries, so the strip
				// count must stay at two or fewer. An index past that throws, and the catch then
				// skips the remaining strips.
				for (int trackIdx = 0, numTracks = channelStripsB.length; trackIdx < numTracks; ++trackIdx)
					updateChannel(channelStripsB[trackIdx], mixer.channelStates[trackIdx].synth, mutedFlags[trackIdx],
							false);
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshMainStrip()
	{
		if (envelopeModel != null)
			try {
				final MixerModel mixer = activeMixer();
				if (extendedMode) {
					final SequencerState seq = mixer.masterState;
					final MasterSectionView strip = this.envelopeModel;
					final Synthesizer synth = seq.synth;
					// -128 marks a parameter without an automated value
					int vol = automationValue(0, seq);
					if (vol == -128)
						vol = synth.paramValue(0);
					// The master volume slider spans 0..200 (set in bindPanels), so a value of
					// -100..100 is shifted by 100. For example, -100 shows as 0 and 0 shows as the
					// midpoint 100.
					strip.volumeSlider.setValue(vol + 100);
					final byte pan = automationValue(1, seq);
					strip.panSlider.setValue(pan == -128 ? (int) synth.paramValue(1) : (int) pan);
				} else {
					final SequencerState seq = mixer.masterState;
					final MasterSectionView strip = this.envelopeModel;
					final Synthesizer synth = seq.synth;
					strip.volumeSlider.setValue(synth.paramValue(0) + 100);
					strip.panSlider.setValue(synth.paramValue(1));
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshMainToggles()
	{
		if (envelopeModel != null)
			try {
				final Synthesizer synth = activeMixer().masterState.synth;
				final MasterSectionView strip = this.envelopeModel;
				// A switch counts as on only when it is exactly 1.
				strip.setPrimaryOn(synth.switchValue(0) == 1);
				strip.setSecondaryOn(synth.switchValue(1) == 1);
				strip.setSourceState(synth.source.state);
				strip.setMasterActive(masterActive);
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshFooterToggle()
	{
		if (arpPanel != null)
			try {
				final Compressor footer = arpPanel;
				if (extendedMode) {
					final GridPatch patch = currentPatch();
					// In extended mode an automated value of param 3 overrides the stored one, and
					// -128 falls back to the stored value. The toggle state always comes from
					// switch 0.
					final byte value = automationValue(3, patch);
					footer.setValueAndState(value == -128 ? (int) patch.params.paramValue(3) : (int) value,
							patch.params.switchValue(0) == 1);
				} else {
					final GridPatch patch = currentPatch();
					footer.setValueAndState(patch.params.paramValue(3), patch.params
							.switchValue(0) == 1);
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshFooterLevel()
	{
		if (arpPanel != null)
			try {
				final GridPatch patch = currentPatch();
				final Curve curve = patch.params;
				if (extendedMode) {
					final byte value = automationValue(3, patch);
					arpPanel.setLevel(value == -128 ? (int) curve.paramValue(3) : (int) value);
				} else {
					arpPanel.setLevel(curve.paramValue(3));
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshRow(final int row)
	{
		final ActionButton[] rowButtons = oscillatorSections;
		try {
			if (rowButtons != null) {
				final MixerModel mixer = mixerModel;
				// Rows outside 0..11, or at or beyond gridPatchCount, are ignored. A row is
				// highlighted only when it is the selected patch.
				if (row >= 0 && row < 12 && row < gridPatchCount) {
					final ActionButton button = this.oscillatorSections[row];
					final GridPatch patch = mixer.gridPatches[row];
					button.setState(patch.enabled, patch.color, (row == selectedIndex));
					button.setActivity(mixer.stateOf(patch));
				}
			}
		} catch (final RuntimeException ignored) {
		}
	}

	public void refreshTrackSlot(final int slot)
	{
		if (oscillatorPanels != null) {
			final MixerModel mixer = mixerModel;
			if (initialZoom == 2) {
				// This method has no catch, so these bounds checks are what keep a bad slot from
				// throwing. At grid zoom a slot maps straight to its panel.
				if (slot < 0 || slot >= 12 || slot >= gridPatchCount)
					return;
				final Bank panel = oscillatorPanels[slot];
				final GridPatch patch = mixer.gridPatches[slot];
				// With the alternate source, the panel shows the alt colour, disabled and
				// unhighlighted. Otherwise the highlight follows lastStep == 4, the step transport
				// state.
				if (altSourceA)
					panel.setState(false, mixer.gridPatchAltColors[slot], false);
				else
					panel.setState(patch.enabled, patch.color,
							lastStep == 4);
				panel.setActivity(mixer.stateOf(patch));
			} else {
				// Zoom 1 shows step parts 12..23 on panels 0..11, so slot 15 lands on panel 3.
				// Slots outside the visible page, or at or beyond stepPartCount, are ignored.
				final int idx = (initialZoom == 1) ? slot - 12 : slot;
				if (idx < 0 || idx >= 12 || slot >= stepPartCount)
					return;
				final Bank panel = oscillatorPanels[idx];
				final StepSequencerPart patch = mixer.stepParts[slot];
				if (altSourceA)
					panel.setState(false, mixer.stepPartAltColors[slot], false);
				else
					panel.setState(patch.enabled, patch.color,
							lastStep == 4);
				panel.setActivity(mixer.stateOf(patch));
			}
		}
	}

	public void refreshTrackButtons()
	{
		if (oscillatorPanels != null)
			try {
				final int step = lastStep;
				final MixerModel mixer = mixerModel;
				if (initialZoom == 2) {
					if (altSourceA) {
						for (int n = 0; n < 12; ++n)
							if (n < gridPatchCount) {
								final Bank panel = oscillatorPanels[n];
								panel.setState(false, mixer.gridPatchAltColors[n], false);
								panel.setActivity(mixer.stateOf(mixer.gridPatches[n]));
							}
					} else {
						for (int n = 0; n < 12; ++n)
							if (n < gridPatchCount) {
								final Bank panel = oscillatorPanels[n];
								final GridPatch patch = mixer.gridPatches[n];
								panel.setState(patch.enabled, patch.color,
										step == 4);
								panel.setActivity(mixer.stateOf(patch));
							}
					}
				} else if (altSourceA) {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount) {
							final Bank panel = oscillatorPanels[n];
							panel.setState(false, mixer.stepPartAltColors[idx], false);
							panel.setActivity(mixer.stateOf(mixer.stepParts[idx]));
						}
					}
				} else {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount) {
							final Bank panel = oscillatorPanels[n];
							final StepSequencerPart patch = mixer.stepParts[idx];
							panel.setState(patch.enabled, patch.color,
									step == 4);
							panel.setActivity(mixer.stateOf(patch));
						}
					}
				}
			} catch (final RuntimeException ignored) {
			}
	}

	void refreshTrackLevels()
	{
		if (oscillatorPanels != null)
			try {
				if (initialZoom == 2) {
					for (int n = 0; n < 12; ++n)
						if (n < gridPatchCount)
							oscillatorPanels[n]
									.setLevel(mixerModel.gridPatches[n].level());
				} else {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount)
							oscillatorPanels[n]
									.setLevel(mixerModel.stepParts[idx].level());
					}
				}
			} catch (final RuntimeException ignored) {
			}
	}

	public void refreshTrackRouting()
	{
		if (oscillatorPanels != null)
			try {
				final MixerModel mixer = mixerModel;
				if (initialZoom == 2) {
					for (int n = 0; n < 12; ++n) {
						if (n < gridPatchCount)
							oscillatorPanels[n]
									.setActivity(mixer.stateOf(mixer.gridPatches[n]));
					}
				} else {
					for (int n = 0; n < 12; ++n) {
						final int idx = (initialZoom == 1) ? n + 12 : n;
						if (idx < stepPartCount)
							oscillatorPanels[n]
									.setActivity(mixer.stateOf(mixer.stepParts[idx]));
					}
				}
			} catch (final RuntimeException ignored) {
			}
	}

	void refreshTransport()
	{
		if (channelStripsB != null && channelStripB != null)
			try {
				final MixerModel mixer = activeMixer();

				// lastStep values 2, 3 and 4 select the play, stop and step displays. Any other
				// value leaves the display as it is, but the play mode below is still applied.
				switch (lastStep) {
				case 2:
					channelStripB.showPlayState();
					break;
				case 3:
					channelStripB.showStopState();
					break;
				case 4:
					channelStripB.showStepState();
					break;
				default:
					break;
				}

				channelStripB.setPlayMode(mixer.playMode);
			} catch (final RuntimeException ignored) {
			}
	}

	public void bindFooter(final Compressor footer, final Distortion meter)
	{
		meter.meterView.setOnLongClickListener(new MeterLongClickListener(this));
		externalSync = meter;

		footer.levelButton.setOnClickListener(new FooterLevelClickListener(this));

		footer.levelButton.setOnLongClickListener(new FooterLevelLongClickListener(this));

		footer.toggleButton.setOnClickListener(new FooterToggleClickListener(this));

		footer.toggleButton.setOnLongClickListener(new FooterToggleLongClickListener(this));

		// refreshFooterToggle and refreshFooterLevel do nothing while arpPanel is null, so it is
		// assigned before they are called.
		arpPanel = footer;
		refreshFooterToggle();
		refreshFooterLevel();
		footer.setSoloMode(isSoloMode);
		applyTransportMode();
	}

	public void bindPanels(final ChannelFlags[] strips, final BankView panel, final MasterSectionView modulePanel)
	{
		for (int n = 0, numStrips = strips.length; n < numStrips; ++n) {
			final ChannelFlags flags = strips[n];

			flags.enableToggle
					.setOnCheckedChangeListener(new ChannelEnableCheckListener(
							this, flags));

			flags.enableToggle
					.setOnClickListener(new ChannelEnableClickListener(this, n, flags));

			final XyPad pad = flags.xyPad;
			// The pad and both strip sliders share a 0..100 range. Unlike the master volume, their
			// values are shown without an offset.
			pad.setRange(100, 100);

			pad.setOnPositionChangeListener(new PadMoveListener(this, n, pad));

			final VerticalSeekBar volumeSlider = flags.volumeSlider;
			volumeSlider.setMax(100);

			volumeSlider.setOnValueChangeListener(new VolumeSeekListener(this, n,
					volumeSlider));

			flags.volumeLabel
					.setOnClickListener(new VolumeLabelClickListener(this,
							volumeSlider, n));

			flags.volumeLabel
					.setOnLongClickListener(new VolumeResetLongClickListener(this,
							volumeSlider, n));

			final VerticalSeekBar panSlider = flags.panSlider;
			panSlider.setMax(100);

			panSlider.setOnValueChangeListener(new PadValueSeekListener(this,
					n, panSlider));

			flags.panLabel
					.setOnClickListener(new ValueDisplayClickListener(this,
							panSlider, n));

			flags.panLabel
					.setOnLongClickListener(new ResetValueLongClickListener(this,
							panSlider, n));

			flags.accentToggle
					.setOnCheckedChangeListener(new PadAccentCheckListener(this,
							flags));

			flags.accentToggle
					.setOnClickListener(new PadMuteClickListener(this,
							n));

			flags.slideToggle
					.setOnCheckedChangeListener(new PadSlideCheckListener(this,
							flags));

			flags.slideToggle
					.setOnClickListener(new PadFilterClickListener(this,
							n));

			flags.filterToggle
					.setOnCheckedChangeListener(new PadFilterCheckListener(this,
							flags));

			flags.filterToggle
					.setOnClickListener(new PadOctaveClickListener(this,
							n));

			flags.randomButton
					.setOnClickListener(new PadRandomClickListener(this,
							n, flags));

			flags.randomButton
					.setOnLongClickListener(new PadInvertLongClickListener(this,
							n, flags));

			flags.lowButton
					.setOnClickListener(new PadLowClickListener(this, n,
							flags, volumeSlider, panSlider, pad));

			flags.highButton
					.setOnClickListener(new PadHighClickListener(this,
							n, flags, volumeSlider, panSlider, pad));

			flags.linkToggle
					.setOnCheckedChangeListener(new PadLinkCheckListener(this,
							flags));

			flags.linkToggle
					.setOnClickListener(new PadHoldClickListener(this,
							n));

			// mutedFlags and lockedFlags hold two entries each, and this loop has no catch, so
			// more than two strips makes bindPanels throw here.
			flags.setMuteState(mutedFlags[n] ? 1 : 0);
			flags.setLocked(lockedFlags[n]);
			flags.setLockIndicator(lockedFlags[n]);
		}

		// The strips are stored only after every listener is attached. The two refreshes below
		// return early while channelStripsB is null.
		channelStripsB = strips;
		refreshAllPanels();
		refreshChannelStrips();

		panel.stickyToggle.setOnCheckedChangeListener(new PadStepCheckListener(this, panel));

		panel.stickyToggle.setOnClickListener(new StickyModeClickListener(this));

		panel.stickyToggle.setOnLongClickListener(new StickyModeLongClickListener(this));

		panel.autoInitToggle.setOnCheckedChangeListener(new PadMuteCheckListener(this, panel));
		panel.autoInitToggle.setOnClickListener(new AutoInitClickListener(this));
		panel.autoInitToggle.setOnLongClickListener(new AutoInitLongClickListener(this));
		panel.resetButton.setOnClickListener(new ResetClickListener2(this));
		panel.resetButton.setOnLongClickListener(new ClearLongClickListener(this));
		panel.stepButton.setOnClickListener(new StepClickListener(this));
		panel.stepButton.setOnLongClickListener(new StepLongClickListener(this));
		panel.playButton.setOnClickListener(new PlayClickListener(this));
		panel.playButton.setOnLongClickListener(new PlayLongClickListener(this));
		panel.multiMuteToggle.setOnCheckedChangeListener(new PadGlideCheckListener(this, panel));
		panel.multiMuteToggle.setOnClickListener(new MultiMuteClickListener(this));
		panel.multiMuteToggle.setOnLongClickListener(new MultiMuteCfgLongClickListener(this));
		panel.modeButton.setOnClickListener(new ModeClickListener(this, panel));
		panel.repeatToggle.setOnCheckedChangeListener(new PadRepeatCheckListener(this, panel));
		panel.repeatToggle.setOnClickListener(new RepeatClickListener(this));
		panel.setAltSource(altSourceA);
		panel.setExtendedMode(extendedMode);
		panel.setFlagEnabled(flagEnabled);
		panel.setAccent(accentFlag);
		panel.setFineMode(fineMode);
		panel.setExtendedIndicator(extendedMode);
		panel.setPosition(currentRow, bankIndex2);
		panel.setLinkActive(linkActive);
		// refreshTransport needs both channelStripsB and channelStripB set, so this assignment
		// must come before it.
		channelStripB = panel;
		refreshTransport();

		final VerticalSeekBar volumeSlider = modulePanel.volumeSlider;
		// This range of 200 pairs with the +100 offset in refreshMainStrip, which puts a volume of
		// zero at the slider's centre.
		volumeSlider.setMax(200);
		volumeSlider.setOnValueChangeListener(new MasterVolumeSeekListener(this,
				volumeSlider));

		modulePanel.volumeLabel.setOnClickListener(new MasterVolumeClickListener(this,
				volumeSlider));
		modulePanel.volumeLabel.setOnLongClickListener(new MasterVolumeLongClickListener(this,
				volumeSlider));

		final VerticalSeekBar panSlider = modulePanel.panSlider;
		panSlider.setMax(100);
		panSlider.setOnValueChangeListener(new MasterPanSeekListener(this, panSlider));

		modulePanel.panLabel.setOnClickListener(new MasterPanClickListener(this, panSlider));
		modulePanel.panLabel.setOnLongClickListener(new MasterPanLongClickListener(this, panSlider));

		modulePanel.primaryToggle.setOnCheckedChangeListener(new MasterToggleCheckListener(this, modulePanel));
		modulePanel.primaryToggle.setOnClickListener(new MasterToggleClickListener(this));

		modulePanel.prevButton.setOnClickListener(new MasterPrevClickListener(this, modulePanel));

		modulePanel.nextButton.setOnClickListener(new MasterNextClickListener(this, modulePanel));

		modulePanel.secondaryToggle.setOnCheckedChangeListener(new MasterSecondToggleCheckListener(this, modulePanel));
		modulePanel.secondaryToggle.setOnClickListener(new MasterSecondToggleClickListener(this));

		// This must be set before applyLocks, which touches envelopeModel inside the same try as
		// the strips. If it were still null, the master sliders would get no lock or fine
		// settings.
		this.envelopeModel = modulePanel;

		applyLocks(accentFlag, fineMode);
		refreshMainToggles();
		refreshMainStrip();
	}

	public void bindTrackButtons(final Bank[] buttons)
	{
		for (int n = 0, numButtons = buttons.length; n < numButtons; ++n) {
			// At zoom 1, button n drives part n + buttons.length, so with 12 buttons, button 0
			// maps to part 12. The index is fixed in the listener at bind time, so after
			// initialZoom changes the buttons must be bound again for clicks to reach the right
			// part.
			final int idx = (initialZoom == 1) ? n + numButtons : n;
			final Bank row = buttons[n];

			row.trackButton
					.setOnClickListener(new TrackButtonClickListener(this, idx));
			((HoldableView) row.trackButton)
					.setHoldListener(new TrackButtonLongPressListener(this, idx));

			row.optionButton
					.setOnClickListener(new TrackOptionClickListener(this, row));
		}

		oscillatorPanels = buttons;
		refreshTrackButtons();
		refreshTrackLevels();
	}

	public void bindWheelPanels(final Envelope leftWheels, final Envelope rightWheels)
	{
		bindLeftWheels(leftWheels);
		bindRightWheels(rightWheels);
	}

	private void bindRightWheels(final Envelope panel)
	{
		final EnvelopeSlot[] slots = panel.slots;
		for (int n = 0, numSlots = slots.length; n < numSlots; ++n) {
			final EnvelopeSlot ctrl = slots[n];
			ctrl.button
					.setOnClickListener(new RightWheelSlotClickListener(this, n));

			ctrl.button.setHoldListener(new RightWheelSlotHoldListener(this, n));
		}

		panel.nextButton
				.setOnClickListener(new RightWheelNextClickListener(this, panel));

		panel.prevButton
				.setOnClickListener(new RightWheelPrevClickListener(this, panel));

		final VerticalWheel wheelA = panel.wheelA;
		// Wheel A spans 0..200, twice the range of wheels B and C.
		wheelA.setMax(200);
		wheelA.setOnValueChangeListener(new WheelAChangeListener(this, wheelA));

		final VerticalWheel wheelB = panel.wheelB;
		wheelB.setMax(100);
		wheelB
				.setOnValueChangeListener(new WheelBChangeListener(this, wheelB));

		final VerticalWheel wheelC = panel.wheelC;
		wheelC.setMax(100);
		wheelC
				.setOnValueChangeListener(new WheelCChangeListener(this, wheelC));

		panel.panelButton
				.setOnClickListener(new WheelPanelClickListener(this));
		panel.panelButton.setHoldListener(new WheelPanelHoldListener(this));

		panel.toggle
				.setOnCheckedChangeListener(new WheelToggleCheckListener(this, panel));

		panel.toggle
				.setOnClickListener(new WheelToggleClickListener(this));

		panel.menuButton
				.setOnClickListener(new WheelMenuClickListener(this, panel));

		panel.setWheelIndex(rightWheelIndex);
		panel.setActiveSlot(activeSlot);

		ampPanel = panel;

		refreshWheels(panel);
		applyWheelLocks(panel, accentFlag, fineMode);
	}

	private void bindLeftWheels(final Envelope panel)
	{
		final EnvelopeSlot[] slots = panel.slots;
		for (int n = 0, numSlots = slots.length; n < numSlots; ++n) {
			final EnvelopeSlot ctrl = slots[n];
			ctrl.button
					.setOnClickListener(new LeftWheelSlotClickListener(this, n));

			ctrl.button.setHoldListener(new LeftWheelSlotHoldListener(this, n));
		}

		panel.nextButton
				.setOnClickListener(new LeftWheelNextClickListener(this, panel));

		panel.prevButton
				.setOnClickListener(new LeftWheelPrevClickListener(this, panel));

		// The left wheels get only their index and slot listeners. Unlike the right wheels, they
		// are not refreshed or locked here.
		panel.setWheelIndex(leftWheelIndex);

		editorTrackA = panel;
	}

	public void bindRowButtons(final ActionButton[] rows, final Handler handlerA, final Handler handlerB)
	{
		for (int n = 0, numRows = rows.length; n < numRows; ++n) {
			final ActionButton section = rows[n];

			section.mainButton
					.setOnClickListener(new RowButtonClickListener(this, n, handlerB));

			section.mainButton
					.setOnLongClickListener(new RowButtonLongClickListener(this, n,
							handlerA, handlerB));

			section.optionButton
					.setOnClickListener(new RowOptionClickListener(this, section));
		}

		oscillatorSections = rows;
		applyOscillatorValues();
		syncOscillatorStates();
	}

	/**
	 * This clears only the channel strips, the transport panel and the track buttons, so their
	 * refreshes return early afterwards. envelopeModel stays bound.
	 */
	public void unbindPanels()
	{
		channelStripsB = null;
		channelStripB = null;
		oscillatorPanels = null;
	}

	void applyLocks(boolean inputLocked, boolean fine)
	{
		// The strips and master sliders are updated in one try. If envelopeModel is unset, the
		// strips still change but the master sliders are skipped once the exception is caught.
		if (channelStripsB != null)
			try {
				for (int n = 0, numStrips = channelStripsB.length; n < numStrips; ++n) {
					final ChannelFlags flags = channelStripsB[n];
					flags.volumeSlider.inputLocked = inputLocked;
					flags.panSlider.inputLocked = inputLocked;
					flags.xyPad.inputLocked = inputLocked;
					flags.volumeSlider.fineMode = fine;
					flags.panSlider.fineMode = fine;
					flags.xyPad.fineMode = fine;
				}
				final MasterSectionView strip = this.envelopeModel;
				strip.volumeSlider.inputLocked = inputLocked;
				strip.panSlider.inputLocked = inputLocked;
				strip.volumeSlider.fineMode = fine;
				strip.panSlider.fineMode = fine;
			} catch (final RuntimeException ignored) {
			}
	}

	/**
	 * This clears the wheel panels, row sections, meter and footer, so refreshRow and the footer
	 * refreshes return early afterwards.
	 */
	public void unbindWheels()
	{
		ampPanel = null;
		editorTrackA = null;
		oscillatorSections = null;
		externalSync = null;
		arpPanel = null;
	}

}
