package com.jalvilix.audio.panel;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.effect.EffectBase;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamBuffer;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.ActionButton;
import com.jalvilix.audio.panels.Bank;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.panels.ChannelPanel;
import com.jalvilix.audio.panels.ChannelStrip;
import com.jalvilix.audio.panels.Chorus;
import com.jalvilix.audio.panels.Compressor;
import com.jalvilix.audio.panels.ControlPanel;
import com.jalvilix.audio.panels.Distortion;
import com.jalvilix.audio.panels.EditListener;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panels.LabeledButtonState;
import com.jalvilix.audio.panel.view.ModeState;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.Pad;
import com.jalvilix.audio.panels.PaddedButtonGroup;
import com.jalvilix.audio.panels.SendLevels;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.ToggleTextPanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panel.view.TrackListPanel;
import com.jalvilix.audio.panels.VerticalSeekLabelState;
import com.jalvilix.audio.params.Curve;
import com.jalvilix.audio.params.ModeSelector;
import com.jalvilix.midi.core.MidiListener;

/**
 * Binds mixer widgets to their listeners and pushes model state back into them. Each update method
 * returns early while its widget is unbound. Each also swallows RuntimeExceptions, so a failed
 * refresh leaves that widget as it was.
 */
public class MixerPanel extends ParamSender implements MidiListener
{
    // Slider ranges
    private static final int SLIDER_MAX = 100;
    private static final int WIDE_SLIDER_MAX = 200;
    private static final int PAN_SLIDER_MAX = 240;

    // Output routing bits: first = 1, third = 2, second = 4
    private static final int OUT_INSERT = 0;
    private static final int OUT_AUX = 1;
    private static final int OUT_OUT = 2;
    private static final int OUT_IO = 3;
    private static final int OUT_AO = 4;
    private static final int OUT_AB = 5;
    private static final int OUT_IB = 6;
    private static final int OUT_ALL = 7;

    /**
     * These static fields are shared by every MixerPanel instance.
     */
    public static boolean viewUpdatesEnabled = true;
    static final int[] primaryRowOrder = {0, 1, 2, 3};
    static final int[] secondaryRowOrder = {0, 1, 2, 3};
    public static int selectedPage = 0;
    public static boolean trackHintsEnabled = true;

    Bank[] trackBanks;
    ActionButton[] oscillatorSections;
    Compressor arpPanel;
    public Chorus editorTrackB;
    ControlPanel controlPanelView;
    ActionButton[] keyViews;
    EditListener arpeggioController;
    ButtonGroupPanel detailPanel;
    TooltipStateButton[] bankButtons;
    TooltipStateButton[] channelTabs;
    public TrackListPanel trackListPanel;
    PaddedButtonGroup channelState;
    ToggleTextPanel chorus;
    ButtonGroupPanel chordState;
    LabeledButtonState arpeggiator;
    public ChannelPanel delayModel;
    SendLevels envelopePanel;
    Bank[] oscillatorPanels;
    public Envelope filterPanel;
    Pad[] padSlots;
    public SetInfoPanel setInfoPanel;
    ButtonParams[] dialSelectors;
    public boolean bankSelectActive;
    ChannelStrip dialPanel;
    ButtonGroupPanel secondaryDetailPanel;
    ModeState modeState;
    Distortion distortionPanel;
    VerticalSeekLabelState clockSource;
    TooltipStateButton[] dialLabels;
    public MultiStateButtonGroup engineTarget;
    ButtonGroupPanel tertiaryDetailPanel;
    protected boolean delayedStart;
    protected boolean clockRunning;
    boolean extendedMode;
    public boolean flagEnabled;
    public int bankIndex;
    public int bankOffset;

    int leftWheelIndex = 3;
    public boolean armed = false;
    boolean editPending = false;
    boolean redrawPending = false;
    public boolean autoStart = false, autoStop = false;

    public int displayMode = 4;

    boolean frozen = false;

    // Track navigation
    public int keyMode = 0;

    public boolean bypassed = false, showAllTracks = false;

    public int transposeMode = 0;

    /**
     * Read from the static compactLayout once, when the instance is created: compact layouts start
     * in layout 2 (channel strips).
     */
    public int layoutMode = MixerPanel.compactLayout ? 2 : 0;

    public int clickCount = 0;

    int octaveBase = 4;
    int currentRow = 0;

    boolean accentFlag = false, lockFlag = false;

    // Track state
    public int matrixMode = 0;

    ChannelFlags[][] knobSets = new ChannelFlags[2][];
    /**
     * Created once per instance and reused for every deferred update.
     */
    final Runnable deferredUpdate = new DeferredUpdateTask(this);

    public void updateTrackKnobs()
    {
        if (channelTabs == null)
            return;

        try
        {
            MixerModel m = model;
            // Assumes channelTabs holds at least 12 buttons. Any RuntimeException ends the loop,
            // and buttons after the failing one keep their previous state.
            for (int i = 0; i < 12; i++)
            {
                // the second page shows tracks 12..23
                int idx;
                if (transposeMode == 1)
                    idx = (i + 12);
                else
                    idx = i;
                // Slots past trackCount are not touched, so their buttons keep whatever they last
                // showed.
                if (idx < trackCount)
                {
                    TooltipStateButton button = channelTabs[i];
                    StepSequencerPart track = m.tracks[idx];
                    // The last flag is true only in keyMode 4 or 5, the pad and key modes in
                    // updateTrackListPanel.
                    button.setTrackState(track.displayName, track.displayColor, (idx == selectedTrack), (keyMode==4 || keyMode==5));
                    button.setIndicator(m.indicatorFor(track));
                }
            }
        }
        catch (RuntimeException ignore)
        { }
    }

    public void refreshAll()
    {
        updateMeter();
        updateTrackButtonStates();
        updatePageView();
        updateDialLabels();
        updateDialSelectors();
        updateStepPanel();
        updateBankView();
        updateChannelTabs();
    }

    public void refresh()
    {
        refreshPanels(true);
    }

    public void refreshPanels(boolean full)
    {
        updateOscillatorSections();
        updateModeState();
        updateTrackBanks();
        updateDelayModel();
        // Without a full refresh, the step panel, bank view and channel tabs are left as they
        // were.
        if (full)
        {
            updateStepPanel();
            updateBankView();
            updateChannelTabs();
        }
    }

    void updateTrackButtonStates()
    {
        if (channelTabs == null)
            return;

        try
        {
            for (int i = 0; i < 12; i++)
            {
                TooltipStateButton button = channelTabs[i];
                int idx;
                if (transposeMode == 1)
                    idx = (i + 12);
                else
                    idx = i;
                if (idx < trackCount)
                    button.setActivity(model.tracks[idx].activity());
            }
        }
        catch (RuntimeException ignore)
        { }
    }

    void showSequencerTracksHint(Context context)
    {
        try
        {
            // The hint shows only while the preference has never been stored, since -1 is the
            // default. Any exception, including a value stored under another type, is swallowed
            // and no hint appears.
            if (PreferenceManager.getDefaultSharedPreferences(context).getInt("nrOfSequencerTracks", -1) == -1)
                Toast.makeText(context, context.getResources().getString(StringIds.sequencerTracksHint), Toast.LENGTH_SHORT).show();
        }
        catch (Exception ignore) { }
    }

    void showSynthTracksHint(Context context)
    {
        try
        {
            if (PreferenceManager.getDefaultSharedPreferences(context).getInt("nrOfSynthTracks", -1) == -1)
                Toast.makeText(context, context.getResources().getString(StringIds.synthTracksHint), Toast.LENGTH_SHORT).show();
        }
        catch (Exception ignore) { }
    }

    public void refreshTracks()
    {
        updateSecondaryRows();
        updateBankSelector();
        updateTrackKnobs();
        updateTrackHints();
        updateKeyViews();
        updateDisplayMode();
        updateSetInfo();
        updateSecondaryDetail();
        updateFilterPanel();
        updateArpeggiator();
    }

    // -------------------------------------------------------------------------
    //  Panel-to-channel action dispatch
    // -------------------------------------------------------------------------

    boolean handleCommand(int type)
    {
        switch (type)
        {
            case 2:
                model.reloadTracks();
                refreshRowsAndPanels();
                refreshTracks();
                break;

            case 3:
                // Reset runs on the model first, then the views are refreshed from it. Rows 0 and
                // 1 are disabled and their enable state is cleared only after that refresh.
                model.resetTracks();
                refreshRowsAndPanels();
                refreshTracks();
                disablePanelRow(0);
                disablePanelRow(1);
                clearRowEnable(0);
                clearRowEnable(1);
                break;

            case 0:
            case 1:
                // Commands 0 and 1 both flip the model's enabled state with tag 99.
                applyModeFlagged(!model.enabled, 99);
                break;

            case 4:
            case 5:
                // Only commands 4 and 5 report false; every other type, including unknown ones,
                // reports true.
                return false;

            default:
                break;
        }
        return true;
    }

    void resetTrackViews()
    {
        clearBankButtons();
        clearKeyViews();
        transposeMode = normalizeTrackPage(transposeMode);
        // The tab array is cleared before the handler message is posted. Until it is rebuilt,
        // updateTrackKnobs and updateTrackButtonStates return early. A message is posted only when
        // both the array and its panel are present.
        if (channelTabs != null && trackListPanel != null)
        {
            channelTabs = null;
            trackListPanel.handler.sendEmptyMessage(0);
        }
        if (bankButtons != null && arpeggioController != null)
        {
            bankButtons = null;
            arpeggioController.handler.sendEmptyMessage(0);
        }
    }

    public void bindTrackListPanel(TrackListPanel panel)
    {
        panel.modeButton.setOnClickListener(new TrackModeClickListener(this));
        panel.modeButton.setOnLongClickListener(new TrackModeLongClickListener(this, panel));

        panel.pageButton.setOnLongClickListener(new TrackPageLongClickListener(this));

        trackListPanel = panel;

        updateTrackListPanel();
    }

    public void updateTrackListPanel()
    {
        if (trackListPanel == null)
            return;
        try
        {
            // keyMode values outside 0..5 change no display mode, but the all-tracks flag is still
            // applied below.
            switch (keyMode)
            {
                case 0:
                    trackListPanel.showTrackMode(currentPattern().index);
                    break;
                case 1:
                    trackListPanel.showChannelMode(currentPattern().index);
                    break;
                case 2:
                    trackListPanel.showMixerMode();
                    break;
                case 3:
                    trackListPanel.showSongMode();
                    break;
                case 4:
                    trackListPanel.showPadMode();
                    break;
                case 5:
                    trackListPanel.showKeyMode();
                    break;
                default:
                    break;
            }
            trackListPanel.setAllTracksShown(showAllTracks);
        }
        catch (RuntimeException ignore) { }
    }

    public void updateMeter()
    {
        // The meter is fed only after delayedStart is set and the matrix panel is bound. If params
        // is not a ModeSelector, the cast throws and the meter is left unchanged.
        if (!delayedStart || delayModel == null)
            return;
        try
        {
            StepSequencerPart px = currentPart();
            delayModel.setSource(px.meter.values, ((ModeSelector) px.params).getMode());
        }
        catch (RuntimeException ignore) { }
    }

    byte readByte(int paramId, EffectBase source)
    {
        // Modulated reads depend on the current bank, row and the model's row and column offsets.
        // Callers treat -128 as "no modulated value".
        return source.modulatedByte(paramId, bankIndex, currentRow, model.rowOffset, model.columnOffset);
    }

    short readShort(int paramId, EffectBase source)
    {
        return source.modulatedShort(paramId, bankIndex, currentRow, model.rowOffset, model.columnOffset);
    }

    public void setPanelEnabled(boolean en)
    {
        try
        {
            if (delayModel != null)
                delayModel.setPlaying(en);
        }
        catch (Exception ignore) { }
    }

    // -------------------------------------------------------------------------
    //  Internal refresh helpers
    // -------------------------------------------------------------------------

    void refreshLevelPanels()
    {
        if (clockSource != null)
            try { clockSource.setLabelFlags(autoStop, (autoStop ? triggerState : isRunning())); } catch (RuntimeException ignore) { }
        if (chorus != null)
            try { chorus.setStates(autoStart, (autoStart ? triggerState : isRunning())); } catch (RuntimeException ignore) { }
    }

    @Override
    protected void onStepChanged(int step)
    {
        super.onStepChanged(step);
        refreshLevelPanels();
    }

    @Override
    protected void onStepReleased(int step)
    {
        super.onStepReleased(step);
        // A release while the transport is still running leaves the level panels as they are.
        if (!isRunning())
            refreshLevelPanels();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        refreshLevelPanels();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // As with step release, stopping only refreshes the level panels once isRunning() reports
        // false.
        if (!isRunning())
            refreshLevelPanels();
    }

    @Override
    protected void onPlay()
    {
        super.onPlay();
        refreshLevelPanels();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        refreshLevelPanels();
    }

    // Listener binding
    public void bindVolumePanel(ToggleTextPanel panelIn)
    {
        VerticalSeekBar seekBar = panelIn.seekBar;
        seekBar.setMaxValue(SLIDER_MAX);
        seekBar.setOnValueChangeListener(new VolumeSeekListener(this, seekBar));

        panelIn.toggleButton.setOnClickListener(new VolumeToggleClickListener(this));

        VerticalSeekBar seekBar2 = panelIn.secondarySeekBar;

        // SLIDER_MAX/4 is integer division: 100/4 gives a 0..25 range for the secondary slider.
        seekBar2.setMaxValue(SLIDER_MAX/4);
        seekBar2.setOnValueChangeListener(new SecondarySeekListener(this, seekBar2));

        panelIn.label.setOnClickListener(new SecondaryLabelClickListener(this, seekBar2));
        panelIn.label.setOnLongClickListener(new SecondaryLabelLongClickListener(this, seekBar2));

        chorus = panelIn;

        updateVolumePanel();

        applyVolumeFlags(accentFlag,lockFlag);
    }

    void applyVolumeFlags(boolean accent, boolean lock)
    {
        if (chorus != null)
            try
            {
                // The accent flag locks touch on the secondary slider, and the lock flag dims it.
                chorus.secondarySeekBar.touchLocked = accent;
                chorus.secondarySeekBar.dimmed = lock;
            }
            catch (RuntimeException ignore) { }
    }

    public void updateVolumePanel()
    {
        if (chorus == null)
            return;
        try
        {
            chorus.setStates(autoStart, (autoStart ? triggerState : isRunning()));
            if (autoStart)
                chorus.seekBar.setProgressValue(activeValue);
            else
                chorus.seekBar.setProgressValue(idleValue);
            // The secondary slider runs 0..SLIDER_MAX/4 (25) and shows the level offset by 50, so
            // a level of 60 appears as 10.
            chorus.secondarySeekBar.setProgressValue(currentLevel() - 50);
        }
        catch (RuntimeException ignore) { }
    }

    void updateBankSelectors()
    {
        // The chord selector is updated first, then each bound detail panel is highlighted at
        // bankIndex.
        updateFilterEnv();
        if (detailPanel != null)
            detailPanel.setHighlight(bankIndex, false, highlightMask);
        if (secondaryDetailPanel != null)
            secondaryDetailPanel.setHighlight(bankIndex, false, highlightMask);
        if (tertiaryDetailPanel != null)
            tertiaryDetailPanel.setHighlight(bankIndex, false, highlightMask);
    }

    @Override
    public void onPatternReset()
    {
        // The base class handles the reset first, so applyBank works on the new pattern state.
        super.onPatternReset();
        applyBank(bankIndex);
        updateBankSelectors();
    }

    @Override
    public void onPatternChanged(int index)
    {
        super.onPatternChanged(index);
        applyBank(bankIndex);
        updateBankSelectors();
    }

    public void bindFilterEnvPanel(ButtonGroupPanel panel)
    {
        panel.prevButton.setOnClickListener(new PrevBankClickListener(this, panel));
        panel.prevButton.setOnLongClickListener(new PrevBankLongClickListener(this, panel));

        panel.nextButton.setOnClickListener(new NextBankClickListener(this, panel));
        panel.nextButton.setOnLongClickListener(new NextBankLongClickListener(this, panel));

        panel.toggleButton.setOnClickListener(new BankToggleClickListener(this, panel));
        panel.toggleButton.setOnLongClickListener(new BankToggleLongClickListener(this, panel));

        panel.setEnabledState(initialEnabled);
        panel.setToggled(bankSelectActive);
        panel.setToggled(initialToggled);

        chordState = panel;

        updateFilterEnv();
    }

    void updateFilterEnv()
    {
        if (chordState == null)
            return;
        try
        {
            // In clickCount mode 1 the highlight follows octaveBase with the second flag true;
            // otherwise it follows bankIndex.
            if (clickCount == 1)
                chordState.setHighlight(octaveBase, true, highlightMask);
            else
                chordState.setHighlight(bankIndex, false, highlightMask);
        }
        catch (RuntimeException ignore) { }
    }

    void onTrackPanUpdated(int idx)
    {
        // The slot index is cast to a byte, so only its low 8 bits are stored.
        setTrackValue(idx, 9, (byte)computeSlotIndex(model.tracks[idx], 9), true, 25);
        if (idx == selectedTrack)
            updatePan();
        // Strips show tracks unless layoutMode is 2. In layout 2 they show channels, which is why
        // onTrackPanChanged refreshes strips only in that layout.
        if (padSlots != null && layoutMode != 2)
            refreshStrip(idx);
        if (arpeggioController != null)
            refreshModulation();
        if (engineTarget != null)
            refreshMainState();
        if (clockSource != null)
            refreshMasterValue();
    }

    void onTrackPanChanged(int idx)
    {
        setChannelValue(idx, 3, (byte)computeSlotIndex(model.channels[idx], 3), true, 88);
        if (idx == selectedStep)
            refreshModSource();
        // This is the counterpart of the layout check in onTrackPanUpdated: channel strips are
        // redrawn only in layoutMode 2.
        if (padSlots != null && layoutMode == 2)
            refreshStrip(idx);
        if (dialPanel != null)
            refreshEditPanel();
        if (arpPanel != null)
            refreshFooterToggle();
    }

    boolean toggleTrackFlagA(int idx)
    {
        // Any stored state other than 1 counts as off. So a state of 0 (or any value besides 1)
        // toggles to 1, and only a state of exactly 1 toggles to 0.
        boolean next = (model.tracks[idx].params.getState(1) != 1);
        setTrackParam(idx, 1, (byte) (next ? 1 : 0), 26);
        if (idx == selectedTrack && channelState != null)
            channelState.setActive(next);
        if (padSlots != null && layoutMode != 2)
            refreshStrip(idx);
        if (arpeggioController != null)
            refreshModulation();
        if (engineTarget != null)
            refreshMainState();
        if (clockSource != null)
            refreshMasterValue();
        return next;
    }

    boolean toggleTrackFlagB(int idx)
    {
        // Same rule for channels: only a state of exactly 1 is treated as on.
        boolean next = (model.channels[idx].params.getState(0) != 1);
        setChannelParam(idx, 0, (byte) (next ? 1 : 0), 89);
        if (idx == selectedStep && editorTrackB != null)
            refreshModSource();
        if (padSlots != null && layoutMode == 2)
            refreshStrip(idx);
        if (dialPanel != null)
            refreshEditPanel();
        if (arpPanel != null)
            refreshFooterToggle();
        return next;
    }

    public void bindPanSection(PaddedButtonGroup section)
    {
        section.primaryButton.setOnClickListener(new PanPrimaryClickListener(this));
        section.primaryButton.setOnLongClickListener(new PanPrimaryLongClickListener(this));

        section.secondaryButton.setOnClickListener(new PanSecondaryClickListener(this));

        channelState = section;

        updateSectionKnobs();
    }

    void updatePan()
    {
        if (channelState == null)
            return;
        try
        {
            if (extendedMode)
            {
                StepSequencerPart px = currentPart();
                byte vc = readByte(9, px);
                // -128 means no modulated value, fall back to the stored one
                int code = ((vc == -128) ? px.params.getValue(9) : vc);
                channelState.setStateIndex(code);
            }
            else
            {
                channelState.setStateIndex(currentPart().params.getValue(9));
            }
        }
        catch (RuntimeException ignore) { }
    }

    void updateSectionKnobs()
    {
        if (channelState == null)
            return;
        try
        {
            if (extendedMode)
            {
                ParamBuffer tx = model.masterParams;
                byte vc = readByte(0, tx);
                // The master value uses the same -128 sentinel as the track values. When no
                // modulated value exists, the stored one is shown.
                int code = ((vc == -128) ? tx.source.getValue(0) : vc);
                channelState.setMode(code);
            }
            else
            {
                channelState.setMode(model.masterValue(0));
            }
        }
        catch (RuntimeException ignore) { }
    }

    void setPanMode(byte v)
    {
        // selecting the current mode again switches it off
        if (currentPart().params.getValue(10) == v)
            v = 0;
        if (delayModel != null)
            delayModel.applyPage(v);
        setTrackValue(selectedTrack, 10, v, true, 3);
    }

    void setRouting(boolean a, boolean b, boolean c)
    {
        int v = OUT_INSERT;
        // The result is a bit mask built from three flags: a adds 1, c adds 2 and b adds 4. So a
        // with c gives 1|2 = 3 (OUT_IO), c with b gives 2|4 = 6 (OUT_IB), and all three give 7.
        // With no flag set it stays OUT_INSERT (0).
        if (a && b && c)
            v = OUT_ALL;
        else if (a && b)
            v = OUT_AB;
        else if (a && c)
            v = OUT_IO;
        else if (c && b)
            v = OUT_IB;
        else if (a)
            v = OUT_AUX;
        else if (b)
            v = OUT_AO;
        else if (c)
            v = OUT_OUT;
        int param, msg;
        // The routing is written to a different track parameter and message depending on the
        // matrix mode: parameter 7 with message 21 in mode 0, and parameter 28 with message 17 in
        // any other mode.
        if (matrixMode == 0)
        {
            param = 7;
            msg = 21;
        }
        else
        {
            param = 28;
            msg = 17;
        }
        setTrackValue(selectedTrack, param, (byte) v, true, msg);
        if (delayModel != null)
            delayModel.setModeBits((byte) v);
        // The level view is refreshed only in matrix mode 1, and only when some routing bit is
        // set.
        if (matrixMode == 1 && v != 0)
            setLevelView(currentPart());
    }

    public void setMatrixMode(int mode)
    {
        int prev = matrixMode;
        matrixMode = mode;
        // A full refresh happens only when the mode actually changes.
        if (prev == matrixMode)
            return;
        refreshFromPatch(true);
    }

    void setFlagForTrack(boolean on, int idx)
    {
        setTrackParam(idx, 12, (byte)(on ? 1 : 0), 33);
        redraw();
        if (delayModel != null)
            delayModel.setSliderEnabled(on);
    }

    public void bindMatrixPanel(ChannelPanel panel)
    {
        panel.headerToggle.setOnCheckedChangeListener(new HeaderCheckedListener(this, panel));
        panel.headerToggle.setOnClickListener(new HeaderClickListener(this, panel));

        VerticalSeekBar seekBar = panel.pitchSlider;
        seekBar.setMaxValue(WIDE_SLIDER_MAX);
        seekBar.setOnValueChangeListener(new PitchSeekListener(this, seekBar));

        panel.infoLabel.setOnClickListener(new PitchLabelClickListener(this, seekBar));
        panel.infoLabel.setOnLongClickListener(new PitchLabelLongClickListener(this, seekBar));

        VerticalSeekBar seekBar2 = panel.volumeSlider;
        seekBar2.setMaxValue(WIDE_SLIDER_MAX);
        seekBar2.setOnValueChangeListener(new ChannelVolumeSeekListener(this, seekBar2));

        panel.lengthLabel.setOnClickListener(new ChannelVolumeLabelClickListener(this, seekBar2));
        panel.lengthLabel.setOnLongClickListener(new ChannelVolumeLabelLongClickListener(this, seekBar2));

        VerticalSeekBar seekBar3 = panel.panSlider;
        seekBar3.setMaxValue(PAN_SLIDER_MAX);
        seekBar3.setOnValueChangeListener(new PanSeekListener(this, seekBar3));

        panel.valueLabel.setOnClickListener(new PanValueClickListener(this, seekBar3));
        panel.valueLabel.setOnLongClickListener(new PanValueLongClickListener(this, seekBar3));

        VerticalSeekBar seekBar4 = panel.cutoffSlider;
        seekBar4.setMaxValue(PAN_SLIDER_MAX);
        seekBar4.setOnValueChangeListener(new CutoffSeekListener(this, seekBar4));

        panel.levelLabel.setOnClickListener(new CutoffLabelClickListener(this, seekBar4));
        panel.levelLabel.setOnLongClickListener(new CutoffLabelLongClickListener(this, seekBar4));

        panel.flagAToggle.setOnCheckedChangeListener(new FlagACheckedListener(this, panel));
        panel.flagAToggle.setOnClickListener(new FlagAClickListener(this, panel));

        VerticalSeekBar seekBar5 = panel.levelSlider;
        seekBar5.setMaxValue(SLIDER_MAX);
        seekBar5.setOnValueChangeListener(new LevelSeekListener(this, seekBar5));

        panel.rateLabel.setOnClickListener(new RateLabelClickListener(this, seekBar5));
        panel.rateLabel.setOnLongClickListener(new RateLabelLongClickListener(this, seekBar5));

        VerticalSeekBar seekBar6 = panel.resonanceSlider;
        seekBar6.setMaxValue(SLIDER_MAX);
        seekBar6.setOnValueChangeListener(new ResonanceSeekListener(this, seekBar6));

        panel.panLabel.setOnClickListener(new ResonanceLabelClickListener(this, seekBar6));
        panel.panLabel.setOnLongClickListener(new ResonanceLabelLongClickListener(this, seekBar6));

        panel.recordToggle.setOnCheckedChangeListener(new RecordCheckedListener(this, panel));
        panel.recordToggle.setOnClickListener(new RecordClickListener(this, panel));

        XyPad pad = panel.xyPad;
        // The XY pad uses 0..SLIDER_MAX on both axes.
        pad.setRange(SLIDER_MAX, SLIDER_MAX);
        pad.setOnPositionChangeListener(new XyPadListener(this, pad, panel));

        VerticalSeekBar seekBar7 = panel.levelSliderA;
        seekBar7.setMaxValue(SLIDER_MAX);
        seekBar7.setOnValueChangeListener(new LevelASeekListener(this, seekBar7));

        panel.levelALabel.setOnClickListener(new LevelALabelClickListener(this, seekBar7));
        panel.levelALabel.setOnLongClickListener(new LevelALabelLongClickListener(this, seekBar7));

        VerticalSeekBar seekBar8 = panel.levelSliderB;
        seekBar8.setMaxValue(SLIDER_MAX);
        seekBar8.setOnValueChangeListener(new LevelBSeekListener(this, seekBar8));

        panel.levelBLabel.setOnClickListener(new LevelBLabelClickListener(this, seekBar8));
        panel.levelBLabel.setOnLongClickListener(new LevelBLabelLongClickListener(this, seekBar8));

        panel.optionButton0.setOnClickListener(new Option0ClickListener(this));

        panel.optionButton1.setOnClickListener(new Option1ClickListener(this));

        panel.optionButton2.setOnClickListener(new Option2ClickListener(this));

        panel.optionButton3.setOnClickListener(new Option3ClickListener(this));

        panel.optionButton4.setOnClickListener(new Option4ClickListener(this));

        panel.optionButton5.setOnClickListener(new Option5ClickListener(this));

        panel.optionButton7.setOnClickListener(new Option7ClickListener(this));

        panel.optionButton6.setOnClickListener(new Option6ClickListener(this));

        panel.flagBToggle.setOnCheckedChangeListener(new FlagBCheckedListener(this, panel));
        panel.flagBToggle.setOnClickListener(new FlagBClickListener(this));

        panel.modeToggleA.setOnClickListener(new ModeAClickListener(this, panel));

        panel.modeToggleB.setOnClickListener(new ModeBClickListener(this, panel));

        panel.modeToggleC.setOnClickListener(new ModeCClickListener(this, panel));

        panel.modeToggleD.setOnClickListener(new ModeDClickListener(this, panel));

        panel.fxToggleA.setOnCheckedChangeListener(new FxACheckedListener(this, panel));
        panel.fxToggleA.setOnClickListener(new FxAClickListener(this));

        VerticalSeekBar seekBar9 = panel.widthSlider;
        seekBar9.setMaxValue(SLIDER_MAX);
        seekBar9.setOnValueChangeListener(new WidthSeekListener(this, seekBar9));

        panel.widthLabel.setOnClickListener(new WidthLabelClickListener(this, seekBar9));
        panel.widthLabel.setOnLongClickListener(new WidthLabelLongClickListener(this, seekBar9));

        VerticalSeekBar seekBarA = panel.depthSlider;
        seekBarA.setMaxValue(SLIDER_MAX);
        seekBarA.setOnValueChangeListener(new DepthSeekListener(this, seekBarA));

        panel.depthLabel.setOnClickListener(new DepthLabelClickListener(this, seekBarA));
        panel.depthLabel.setOnLongClickListener(new DepthLabelLongClickListener(this, seekBarA));

        panel.fxToggleB.setOnCheckedChangeListener(new FxBCheckedListener(this, panel));
        panel.fxToggleB.setOnClickListener(new FxBClickListener(this));
        panel.fxToggleB.setOnLongClickListener(new FxBLongClickListener(this, panel));

        panel.stepButton.setOnClickListener(new StepClickListener(this, panel));
        panel.stepButton.setOnLongClickListener(new StepLongClickListener(this, panel));

        panel.firstButton.setOnClickListener(new FirstButtonClickListener(this, panel, seekBar9, seekBarA));

        panel.secondButton.setOnClickListener(new SecondButtonClickListener(this, panel, seekBar9, seekBarA));

        panel.selectorButton.setOnClickListener(new SelectorClickListener(this, panel));
        panel.selectorButton.setOnLongClickListener(new SelectorLongClickListener(this, panel));

        panel.thirdToggle.setOnCheckedChangeListener(new ThirdToggleCheckedListener(this, panel));
        panel.thirdToggle.setOnClickListener(new ThirdToggleClickListener(this));

        panel.fourthToggle.setOnCheckedChangeListener(new FourthToggleCheckedListener(this, panel));
        panel.fourthToggle.setOnClickListener(new FourthToggleClickListener(this));

        panel.extraButton.setOnClickListener(new ExtraButtonClickListener(this));
        panel.extraButton.setOnLongClickListener(new ExtraButtonLongClickListener(this));

        // Panel state is set before delayModel is assigned. Once assigned, redraw can reach the
        // panel, and the slider lock flags are applied last.
        panel.setModeIndex(matrixMode);
        panel.setHeaderChecked(delayedStart);
        panel.setCompact(delayedStart);
        panel.setRecording(clockRunning);
        panel.setExpanded(clockRunning);

        // Assigned before redraw so that refreshFromPatch finds the bound panel.
        delayModel = panel;

        redraw();

        setSlidersLocked(accentFlag,lockFlag);
    }

    public void updateMatrixKnobs()
    {
        if (delayModel == null)
            return;
        try
        {
            StepSequencerPart px = currentPart();
            Curve sm = px.params;
            if (extendedMode)
            {
                byte vd = readByte(1, px);
                // The byte widens to int with its sign kept, so the -128 check below still detects
                // "no modulated value".
                int vc = readByte(0, px);
                VerticalSeekBar seekBar = delayModel.pitchSlider;
                // When clickCount is 2 the two values swap roles: parameter 0 drives the main
                // progress and parameter 1 the secondary mark. In every other case parameter 1 is
                // the main value.
                if (clickCount == 2)
                {
                    int v0 = (vc == -128 ? sm.getValue(0) : vc);
                    // Parameter 0 is shifted by 100 onto the 0..WIDE_SLIDER_MAX (200) pitch
                    // slider, so a stored 0 sits at 100, the middle.
                    v0 += 100;
                    seekBar.setProgressValue(v0);

                    int vd0 = (vd == -128 ? sm.getValue(1) : vd);
                    // Parameter 1 is doubled onto the same 0..200 scale, so a stored 50 also lands
                    // at 100.
                    vd0 *= 2;
                    seekBar.setSecondaryValue(vd0);
                }
                else
                {
                    int v1 = (vd == -128 ? sm.getValue(1) : vd);
                    v1 *= 2;
                    seekBar.setProgressValue(v1);

                    int v0 = (vc == -128 ? sm.getValue(0) : vc);
                    v0 += 100;
                    seekBar.setSecondaryValue(v0);
                }
            }
            else
            {
                VerticalSeekBar seekBar = delayModel.pitchSlider;
                if (clickCount == 2)
                {
                    int v0 = (sm.getValue(0));
                    v0 += 100;
                    seekBar.setProgressValue(v0);

                    int vd0 = (sm.getValue(1));
                    vd0 *= 2;
                    seekBar.setSecondaryValue(vd0);
                }
                else
                {
                    int v0 = (sm.getValue(1));
                    v0 *= 2;
                    seekBar.setProgressValue(v0);

                    int v1 = (sm.getValue(0));
                    v1 += 100;
                    seekBar.setSecondaryValue(v1);
                }
            }
        }
        catch (RuntimeException ignore) { }
    }

    public void redraw()
    {
        refreshFromPatch(true);
    }

}
