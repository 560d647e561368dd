package com.jalvilix.audio.panel;
import android.os.Handler;
import android.os.HandlerThread;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.TrackBank;
import com.jalvilix.audio.panel.views.ArpPanel;
import com.jalvilix.audio.panels.Chorus;
import com.jalvilix.audio.panels.ControlPanel2;
import com.jalvilix.audio.panel.views.EffectsPanel;
import com.jalvilix.audio.panels.Envelope;
import com.jalvilix.audio.panel.views.KeyboardPanel;
import com.jalvilix.audio.panel.views.LayerPanel;
import com.jalvilix.audio.panel.views.ModulationSlot;
import com.jalvilix.audio.panel.views.PadButton;
import com.jalvilix.audio.panel.views.PadGrid;
import com.jalvilix.audio.panel.views.PatternPanel;
import com.jalvilix.audio.panel.views.SamplePanel;
import com.jalvilix.audio.panel.views.SlotGroup;
import com.jalvilix.audio.panel.views.SlotView;
import com.jalvilix.audio.panel.views.StatusView;
import com.jalvilix.audio.panel.views.StepSequencerPanel;
import com.jalvilix.audio.panels.ToggleState;
import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.base.collection.RingBuffer;
import com.jalvilix.base.task.ScheduledTask;

/**
 * Binds listeners to the mixer's panels and pushes the selected patch's values back into them.
 * Refresh methods accept missing panels and swallow RuntimeException, so a half-built UI never
 * throws from here.
 */
public class MixerPanel extends ParamSender implements com.jalvilix.midi.core.MidiListener
{
    /**
     * Static, so every MixerPanel instance reads and writes the same slot. nextSlot and
     * applyLfoValue expect it to be 0, 1 or 2.
     */
    public static int activeSlot = 0;
    
    static final ControlCodes[] sParamGroups = { new ControlCodes(0), new ControlCodes(1), new ControlCodes(2) };
    
    static boolean globalEnabled = false;
    
    Envelope ampPanel;
    ToggleState rowHeaders[];
    StatusView statusView;
    ArpPanel arpPanel;
    public ControlPanel2 controlPanel;
    public Chorus editorTrackB;
    Envelope filterPanel;
    StepSequencerPanel sequencerPanel;
    KeyboardPanel keyboardPanel;
    public PatternPanel patternPanel;
    EffectsPanel effectsPanel;
    PadGrid firstGrid;
    PadButton[] firstPads;
    PadGrid secondGrid;
    PadButton[] secondPads;
    PadGrid thirdGrid;
    PadButton[] thirdPads;
    PadGrid fourthGrid;
    PadButton[] fourthPads;
    boolean isPlaying;
    boolean isAttached;
    protected boolean dualLayer;
    protected boolean stereoLayer;
    boolean extendedMode;
    public boolean flagEnabled;
    public int bankIndex2;
    SamplePanel samplePanel;
    boolean repeatPending;
    boolean threadRunning;
    HandlerThread workerThread;
    Handler workerHandler;
    int sourceCount = 3;
    int baseOctave = 4;
    public boolean armed = false;
    boolean isSoloMode = false;
    /**
     * -1 means no wave is selected. bindControlPanel restores the selection only when this is set.
     */
    public int selectedIndex = -1;
    /**
     * 0 step, 1 bar, 2 stopped and 3 idle, as read by refreshStatusView. Other values show
     * nothing.
     */
    public int statusMode = 0;
    int currentRow = 0;
    boolean accentFlag = false;
    boolean secondaryFlag = false;
    Runnable pendingAction = null;
    public int bankIndex = 0;
    public int partIndex = 3;
    public int editMode3 = 0;
    boolean applyToAll = false;
    public int pageIndex = 0;
    /**
     * Fixed sizes: two layer panels, three slot view rows and three slot groups, matching slots
     * 0..2.
     */
    LayerPanel[] layerPanels = new LayerPanel[2];
    boolean[][][] pendingSteps = null;
    public boolean[][][] activeSteps = null;
    SlotView[][] slotViews = new SlotView[3][];
    SlotGroup[] slotGroups = new SlotGroup[3];
    ScheduledTask blinkTask = null;
    ScheduledTask flashTask = null;
    RingBuffer eventBuffer = new RingBuffer(16);
    boolean holdPending = false;
    ScheduledTask holdTask = null;
    ScheduledTask repeatTask = null;
    Handler uiHandler = null;
    
    // Updates the headers of up to 12 tracks.
    public void refreshTrackHeaders()
    {
        if (rowHeaders != null)
        {
            try
            {
                // trackBank is read once so every row in this pass uses the same bank object. A
                // RuntimeException, such as too few header entries, ends the pass at that row and
                // leaves the later rows as they were.
                TrackBank bank = trackBank;
                // With more than 12 tracks, only the first 12 headers are refreshed. With fewer,
                // the loop skips the rest.
                for (int i = 0; i < 12; i++)
                {
                    if (i < trackCount)
                    {
                        ToggleState header = rowHeaders[i];
                        GridPatch patch = bank.patches[i];
                        header.setHeader(patch.title, patch.number, i == selectedTrack);
                        header.setPlayState(bank.getPlayState(patch));
                    }
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    public void refreshTrackPlayStates()
    {
        if (rowHeaders != null)
        {
            try
            {
                TrackBank bank = trackBank;
                for (int i = 0; i < 12; i++)
                {
                    if (i < trackCount)
                    {
                        rowHeaders[i].setPlayState(bank.getPlayState(bank.patches[i]));
                    }
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    void refreshTrackStatus()
    {
        if (this.rowHeaders != null)
        {
            try
            {
                ToggleState[] rowHeaders = this.rowHeaders;
                for (int i = 0; i < 12; i++)
                {
                    if (i < trackCount)
                    {
                        GridPatch patch = trackBank.patches[i];
                        rowHeaders[i].setStatus(patch.getStatus());
                    }
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    public void refreshStatusView()
    {
        if (statusView != null)
        {
            try
            {
                // Mode 0 shows the current step and mode 1 shows a bar from that same step. Modes
                // 2 and 3 need no sequencer state. Any other mode leaves the view untouched.
                switch (statusMode)
                {
                    case 0:
                    statusView.showStep(getSequencerState().currentStep);
                    break;
                    
                    case 1:
                    statusView.showBar(getSequencerState().currentStep);
                    break;
                    
                    case 2:
                    statusView.showStopped();
                    break;
                    
                    case 3:
                    statusView.showIdle();
                    break;
                    
                    default:
                    break;
                }
            }
            catch (RuntimeException ex)
            {}
        }
    }
    
    // Cycles through the slots 0, 1 and 2.
    int nextSlot()
    {
        int next = activeSlot + 1;
        // Results above 2 wrap to 0, so 2 steps to 0; a negative activeSlot is not corrected.
        return next > 2 ? 0 : next;
    }
    
    public void bindChorusPanels(Chorus chorus, Envelope env2)
    {
        // The link buttons are bound only when the link toggle exists. The previous and next
        // buttons are then assumed to exist as well.
        if (chorus.linkToggle != null)
        {
            chorus.linkToggle.setOnCheckedChangeListener(new LinkToggleCheckedListener(this, chorus));
            chorus.linkToggle.setOnClickListener(new LinkToggleClickListener(this));
            chorus.linkToggle.setOnLongClickListener(new LinkToggleLongClickListener(this));
            chorus.linkPrevButton.setOnClickListener(new LinkPrevClickListener(this));
            chorus.linkPrevButton.setOnLongClickListener(new LinkPrevLongClickListener(this));
            chorus.linkNextButton.setOnClickListener(new LinkNextClickListener(this));
            chorus.linkNextButton.setOnLongClickListener(new LinkNextLongClickListener(this));
        }
        chorus.modeToggle.setOnCheckedChangeListener(new ModeToggleCheckedListener(this, 
                                              chorus));
        chorus.modeToggle.setOnClickListener(new ModeToggleClickListener(this));
        chorus.modeToggle.setOnLongClickListener(new ModeToggleLongClickListener(this));
        chorus.menuButton.setOnClickListener(new TrackMenuClickListener(this));
        chorus.menuButton.setOnLongClickListener(new TrackMenuLongClickListener(this));
        chorus.selectButton.setOnClickListener(new SelectClickListener(this));
        // The long-click handler is attached only when the button already accepts long clicks, so
        // this call does not turn long clicks on.
        if (chorus.selectButton.isLongClickable())
        {
            chorus.selectButton.setOnLongClickListener(new SelectLongClickListener(this));
        }
        // The current panel state is pushed into the new chorus panel before it replaces
        // editorTrackB. A rebound panel therefore starts out matching what the previous one
        // showed.
        chorus.setSoloMode(isSoloMode);
        chorus.setAccent(accentFlag);
        chorus.setSecondaryFlag(secondaryFlag);
        chorus.setExtendedMode(extendedMode);
        chorus.setFlagEnabled(flagEnabled);
        chorus.setExtendedIndicator(extendedMode);
        chorus.setPosition(currentRow, bankIndex2);
        editorTrackB = chorus;
        refreshModSource();
        pendingAction = new PendingActionRunnable(this);
		
		for (int i = 0; i < env2.slots.length; i++)
		{
			ModulationSlot slot = env2.slots[i];
			// A separate final copy per pass gives each slot's listeners their own index.
			final int modIndex = i;
			slot.knob.setOnClickListener(new SlotClickListener(this, modIndex));
			slot.knob.setValueListener(new SlotValueListener(this, modIndex));
			}
		env2.clearButton.setOnClickListener(new ClearClickListener(this));
        env2.copyButton.setOnClickListener(new CopyClickListener(this));
        // The maximum is 200 because depth values are shown with a +100 offset. Rate and amount
        // are shown raw and stop at 100.
        env2.depthWheel.setMaxValue(200);
        env2.depthWheel.setValueListener(new DepthWheelListener(this, env2.depthWheel));
        env2.rateWheel.setMaxValue(100);
        env2.rateWheel.setValueListener(new RateWheelListener(this, env2.rateWheel));
        env2.amountWheel.setMaxValue(100);
        env2.amountWheel.setValueListener(new AmountWheelListener(this, env2.amountWheel));
        env2.stepButton.setOnClickListener(new StepClickListener(this));
        env2.stepButton.setValueListener(new StepValueListener(this));
        env2.syncToggle.setOnCheckedChangeListener(new SyncCheckedListener(this, env2));
        env2.syncToggle.setOnClickListener(new SyncClickListener(this));
        env2.menuButton.setOnClickListener(new EnvelopeMenuClickListener(this, env2));
        
        env2.setArmed(armed);
        env2.setOctave(baseOctave);
        env2.setSlot(activeSlot);
        filterPanel = env2;
        refreshPanelValues(env2);
        // The flags are applied to the new envelope directly, since ampPanel may still be null.
        applyEnvelopeFlags(env2, accentFlag, secondaryFlag);
    }
    
    
    /**
     * Either envelope may be unbound. applyEnvelopeFlags skips a null panel.
     */
    void setEnvelopeFlags(boolean flagA, boolean flagB)
    {
        applyEnvelopeFlags(filterPanel, flagA, flagB);
        applyEnvelopeFlags(ampPanel, flagA, flagB);
    }
    
    void applyEnvelopeFlags(Envelope cc, boolean flagA, boolean flagB)
    {
        // A null envelope is skipped, so callers can pass a panel that has not been bound yet.
        if (cc != null)
        {
            // The depth wheel follows only the accent flag. The secondary flag is set on the rate
            // and amount wheels only.
            cc.depthWheel.accentMode = flagA;
            cc.rateWheel.accentMode = flagA;
            cc.amountWheel.accentMode = flagA;
            cc.rateWheel.secondaryMode = flagB;
            cc.amountWheel.secondaryMode = flagB;
        }
    }
    
    
    
    
    public void refreshCheckedState()
    {
        // The chorus and arp panels are optional. Either one may still be null when this runs.
        try
        {
            if (editorTrackB != null)
            {
                editorTrackB.setSoloMode(isSoloMode);
            }
            if (arpPanel != null)
            {
                arpPanel.setSoloMode(isSoloMode);
            }
        }
        catch (RuntimeException ex)
        {}
    }

	public void refreshEnvelopeSliders()
	{
		setEnvelopeWheel(filterPanel);
		setEnvelopeWheel(ampPanel);
	}


    // A parameter override of -128 means that the patch's own value applies.
    void setEnvelopeWheel(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			// Every failure to get the selected patch or its table is swallowed, so the wheel
			// keeps its previous value.
			GridPatch ch = getSelectedPatch();
			ParamTable ae = (ParamTable) ch.params;
			if (extendedMode)
			{
				byte val = getParamOverride(41, ch);
				// The wheel shows the byte value plus 100, so a stored -100..100 fills the 0..200
				// range set on the depth wheel; a patch value of -20 shows as 80. A -128 override
				// falls back to the patch value before the offset is added.
				cc.depthWheel.setCurrentValue((val == -128 ? ae.getByteValue(41) : val) + 100);
				}
			else
			{
				cc.depthWheel.setCurrentValue((ae.getByteValue(41) + 100));
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    public void refreshFilterSliders()
    {
        setFilterWheel(filterPanel);
        setFilterWheel(ampPanel);
    }

    void setFilterWheel(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			GridPatch ch = getSelectedPatch();
			ParamTable ae = (ParamTable) ch.params;
			if (extendedMode)
			{
				byte val = getParamOverride(60, ch);
				// The rate wheel gets the raw value with no offset, unlike the depth wheel's +100.
				cc.rateWheel.setCurrentValue(val == -128 ? ae.getByteValue(60) : val);
				}
			else
			{
				cc.rateWheel.setCurrentValue(ae.getByteValue(60));
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    
    
    public void refreshLfoSliders()
    {
        setLfoSliders(filterPanel);
        setLfoSliders(ampPanel);
    }

    /**
     * Slots 0 and 1 treat the value as a switch that is on only at exactly 100, so 99 turns the
     * option off. Slot 2 shows the value on the amount wheel. Any other slot leaves the panel
     * unchanged.
     */
    static void applyLfoValue(byte modAmount, int slot, Envelope cc, ParamTable ae)
    {
        switch (slot)
        {
            case 0:
            cc.setOptionA(modAmount == 100);
            break;
            
            case 1:
            cc.setOptionB(modAmount == 100);
            break;
            
            case 2:
            cc.amountWheel.setCurrentValue(modAmount);
            break;
        }
    }

    void setLfoSliders(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			GridPatch patch = getSelectedPatch();
			ParamTable ae = (ParamTable) patch.params;
			if (extendedMode)
			{
				byte val = getParamOverride(61, patch);
				// The same value goes to a different control depending on the shared activeSlot,
				// so a refresh shows only the control for the slot that is active right now.
				applyLfoValue((val == -128 ? ae.getByteValue(61) : val), activeSlot, cc, ae);
				}
			else
			{
				applyLfoValue(ae.getByteValue(61), activeSlot, cc, ae);
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    public void refreshAllSliders()
    {
        refreshPanelValues(filterPanel);
        refreshPanelValues(ampPanel);
    }

    void refreshPanelValues(Envelope cc)
    {
        if (cc != null)
        {
		try
		{
			GridPatch patch = getSelectedPatch();
			ParamTable ae = (ParamTable) patch.params;
			if (extendedMode)
			{
				byte mod = getParamOverride(41, patch);
				// The single local mod is reassigned before each of the three checks, so each -128
				// test compares the override just fetched for 41, 60 or 61.
				cc.depthWheel.setCurrentValue((mod == -128 ? ae.getByteValue(41) : mod) + 100);
				cc.rateWheel.setCurrentValue((mod = getParamOverride(60, patch)) == -128 ? ae.getByteValue(60) : mod);
				applyLfoValue(((mod = getParamOverride(61, patch)) == -128 ? ae.getByteValue(61) : mod), activeSlot, cc, ae);
				}
			else
			{
				cc.depthWheel.setCurrentValue((ae.getByteValue(41) + 100));
				cc.rateWheel.setCurrentValue(ae.getByteValue(60));
				applyLfoValue(ae.getByteValue(61), activeSlot, cc, ae);
			}
		}
		catch (RuntimeException ex)
		{}
        }
    }
    
    
    public void setBankIndex(int index)
    {
        int old = bankIndex;
        bankIndex = index;
        // The index is always stored, but controls are refreshed only when it actually changes.
        if (old != index)
        {
            refreshControls(true);
        }
    }
    
    public void setPartIndex(int index)
    {
        int old = partIndex;
        partIndex = index;
        // As with the bank index, setting the current part again does not trigger a refresh.
        if (old != index)
        {
            refreshControls(true);
        }
    }
    
    
    /**
     * Maps steps 0..5 to parameter offsets 4, 9, 14, 19, 23 and 49, and any other step to -1.
     * mapStepToBaseValue must list the same steps in the same order.
     */
    private static int mapStepToOffset(int step)
    {
        switch (step)
        {
			case 0: return 4;
			case 1: return 9;
			case 2: return 14;
			case 3: return 19;
			case 4: return 23;
			case 5: return 49;
			default: return -1;
			}
		}
		
		/**
		 * Base values for steps 0..5 rise by 7 from 48 to 83, and any other step gives -1. Each
		 * step pairs with the offset of the same step in mapStepToOffset.
		 */
		private static int mapStepToBaseValue(int step)
		{
        switch (step)
        {
			case 0: return 48;
			case 1: return 55;
			case 2: return 62;
			case 3: return 69;
			case 4: return 76;
			case 5: return 83;
			default: return -1;
			}
		}
		
		public int getMappedValue(int step)
		{
        // Only steps 0..5 map to an offset. Any other step gives -1, which is passed on as the
        // index.
        return ((ParamTable) getSelectedPatch().params).getValue(mapStepToOffset(step));
    }
    
    public void setMappedParam(int step, int value)
    {
        int paramIdx = mapStepToOffset(step);
        int baseVal = mapStepToBaseValue(step);
        // The value is narrowed to a byte, so values above 127 wrap; 200 is written as -56.
        setParam(selectedTrack, paramIdx, (byte) value, baseVal);
        refreshControls(true);
    }
    
    
    public void bindControlPanel(ControlPanel2 panel)
    {
        // Every bind step works on the panel argument, and controlPanel is assigned only after all
        // of them. Listeners are therefore attached before the field points at the new panel.
        bindSliderPanelB(panel);
        bindSliderPanelA(panel);
        bindLevelListeners(panel);
        bindEnvelopeListeners(panel);
        bindPageListeners(panel);
        bindTransportControls(panel);
        bindMixerSliders(panel);
        bindMatrixListeners(panel);
        bindSliderGroup(panel);
        bindFilterSliders(panel);
        bindEffectSliders(panel);
        bindPanSliders(panel);
        bindMainSliders(panel);
        bindSwitchPanel(panel);
        bindAuxPanel(panel);
        controlPanel = panel;
        panel.bankSelector.setSelection(bankIndex);
        panel.partSelector.setSelection(partIndex);
        panel.transportControls.setLayerActive(dualLayer);
        panel.transportControls.setLayerEnabled(dualLayer);
        panel.stereoControls.setLayerActive(stereoLayer);
        panel.stereoControls.setLayerEnabled(stereoLayer);
        // -1 means no wave is selected, so nothing is restored on the wave selector.
        if (selectedIndex != -1)
        {
            panel.waveSelector.select(selectedIndex);
            refreshSliderValue();
            // Apply-to-all is honoured only in edit mode 9. In every other mode it is cleared on
            // the selector, while the stored applyToAll flag is kept.
            if (editMode3 == 9)
            {
                panel.waveSelector.setApplyToAll(applyToAll);
            }
            else
            {
                panel.waveSelector.setApplyToAll(false);
            }
            refreshSelectedWave();
        }
        // This refresh runs on every bind, even when no wave is selected, and the flags are
        // applied after it.
        refreshControls(true);
        applyFlags(accentFlag, secondaryFlag);
    }
    
    private void bindAuxPanel(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.auxSlider;
        // The aux slider and its level button share one seek bar, so clicks and drags act on the
        // same control.
        seekA.setMaxValue(100);
        seekA.setValueListener(new AuxSliderListener(this, seekA));
        panel.auxControls.levelButton.setOnClickListener(new AuxLevelClickListener(this, 
                                              seekA));
        panel.auxControls.levelButton.setOnLongClickListener(new AuxLevelLongClickListener(this, 
                                               seekA));
        panel.auxControls.powerToggle.setOnCheckedChangeListener(new AuxPowerCheckedListener(this, 
                                                 panel));
        panel.auxControls.powerToggle.setOnClickListener(new AuxPowerClickListener(this));
        panel.auxControls.lockToggle.setOnCheckedChangeListener(new AuxLockCheckedListener(this, 
                                                 panel));
        panel.auxControls.lockToggle.setOnClickListener(new AuxLockClickListener(this));
        panel.auxControls.settingsButton.setOnClickListener(new AuxSettingsClickListener(this, 
                                          panel));
        panel.auxControls.presetButton.setOnClickListener(new AuxPresetClickListener(this, 
                                          panel));
    }
    
    private void bindSwitchPanel(ControlPanel2 panel)
    {
        panel.attachToggle.setOnCheckedChangeListener(new AttachCheckedListener(this, 
                                                 panel));
        panel.attachToggle.setOnClickListener(new AttachClickListener(this, 
                                          panel));
        panel.playToggle.setOnCheckedChangeListener(new PlayCheckedListener(this, 
                                                 panel));
        panel.playToggle.setOnClickListener(new PlayClickListener(this, 
                                          panel));
        panel.activeToggle.setOnCheckedChangeListener(new ActiveCheckedListener(this, 
                                                 panel));
        panel.activeToggle.setOnClickListener(new ActiveClickListener(this, 
                                          panel));
        // The active indicator follows isAttached. enableEffectSection and disableEffectSection
        // set both together.
        panel.setEffectAttached(isAttached);
        panel.setEffectPlaying(isPlaying);
        panel.setEffectActive(isAttached);
    }
    
    /**
     * Needs a bound controlPanel and a selected patch. The effect starts with the current play
     * state.
     */
    void enableEffectSection()
    {
        ParamTable ae = (ParamTable) getSelectedPatch().params;
        ae.startEffect(isPlaying);
        isAttached = true;
        controlPanel.setEffectActive(true);
    }
    
    void disableEffectSection()
    {
        ParamTable ae = (ParamTable) getSelectedPatch().params;
        // The effect is stopped only if it is running, but the attached and playing flags are
        // cleared either way.
        if (ae.isEffectRunning())
        {
            ae.stopEffect();
        }
        isAttached = false;
        isPlaying = false;
        controlPanel.setEffectPlaying(false);
        controlPanel.setEffectActive(false);
        // The latched indicator is on only when parameter 37 equals exactly 1.
        boolean val = ae.getValue(37) == 1;
        controlPanel.setEffectLatched(val);
    }
    
    private void bindMainSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.mainSlider;
        seekA.setMaxValue(100);
        seekA.setValueListener(new MainSliderListener(this, seekA));
        panel.mainValueButton.setOnClickListener(new MainValueClickListener(this, seekA));
        panel.mainValueButton.setOnLongClickListener(new MainValueLongClickListener(this, seekA));
        panel.mainToggle.setOnCheckedChangeListener(new MainToggleCheckedListener(this, panel));
        panel.mainToggle.setOnClickListener(new MainToggleClickListener(this));
        panel.mainEditButton.setOnClickListener(new MainEditClickListener(this, panel));
    }

    private void bindPanSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.leftPanSlider;
        seekA.setMaxValue(100);
        seekA.setValueListener(new LeftPanSliderListener(this, seekA));
        panel.leftPanButton.setOnClickListener(new LeftPanClickListener(this, 
                                            seekA));
        panel.leftPanButton.setOnLongClickListener(new LeftPanLongClickListener(this, 
                                             seekA));
        VerticalSeekBar seekB = panel.rightPanSlider;
        seekB.setMaxValue(100);
        seekB.setValueListener(new RightPanSliderListener(this, seekB));
        panel.rightPanButton.setOnClickListener(new RightPanClickListener(this, 
                                            seekB));
        panel.rightPanButton.setOnLongClickListener(new RightPanLongClickListener(this, 
                                             seekB));
        panel.panEditButton.setOnClickListener(new PanEditClickListener(this, 
                                            panel));
    }

    private void bindEffectSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.sendSlider;
        seekA.setMaxValue(100);
        seekA.setValueListener(new SendSliderListener(this, seekA));
        panel.sendButton.setOnClickListener(new SendClickListener(this, 
                                            seekA));
        panel.sendButton.setOnLongClickListener(new SendLongClickListener(this, 
                                             seekA));
        VerticalSeekBar seekB = panel.returnSlider;
        seekB.setMaxValue(100);
        seekB.setValueListener(new ReturnSliderListener(this, seekB));
        panel.returnButton.setOnClickListener(new ReturnClickListener(this, 
                                            seekB));
        panel.returnButton.setOnLongClickListener(new ReturnLongClickListener(this, 
                                             seekB));
        panel.effectToggle.setOnCheckedChangeListener(new EffectCheckedListener(this, 
                                                 panel));
        panel.effectToggle.setOnClickListener(new EffectClickListener(this));
    }

    private void bindFilterSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.firstFilterSlider;
        seekA.setMaxValue(100);
        seekA.setValueListener(new FirstFilterSliderListener(this, seekA));
        panel.filterControls.firstValueButton.setOnClickListener(new FirstFilterClickListener(this, 
                                               seekA));
        panel.filterControls.firstValueButton.setOnLongClickListener(new FirstFilterLongClickListener(this, 
                                                seekA));
        VerticalSeekBar seekB = panel.secondFilterSlider;
        seekB.setMaxValue(100);
        seekB.setValueListener(new SecondFilterSliderListener(this, seekB));
        panel.filterControls.secondValueButton.setOnClickListener(new SecondFilterClickListener(this, 
                                               seekB));
        panel.filterControls.secondValueButton.setOnLongClickListener(new SecondFilterLongClickListener(this, 
                                                seekB));
        VerticalSeekBar seekC = panel.thirdFilterSlider;
        seekC.setMaxValue(100);
        seekC.setValueListener(new ThirdFilterSliderListener(this, seekC));
        panel.filterControls.thirdValueButton.setOnClickListener(new ThirdFilterClickListener(this, 
                                               seekC));
        panel.filterControls.thirdValueButton.setOnLongClickListener(new ThirdFilterLongClickListener(this, 
                                                seekC));
        VerticalSeekBar seekD = panel.fourthFilterSlider;
        seekD.setMaxValue(100);
        seekD.setValueListener(new FourthFilterSliderListener(this, seekD));
        panel.filterControls.fourthValueButton.setOnClickListener(new FourthFilterClickListener(this, 
                                               seekD));
        panel.filterControls.fourthValueButton.setOnLongClickListener(new FourthFilterLongClickListener(this, 
                                                seekD));
        VerticalSeekBar seekE = panel.fifthFilterSlider;
        seekE.setMaxValue(100);
        seekE.setValueListener(new FifthFilterSliderListener(this, seekE));
        panel.filterControls.fifthValueButton.setOnClickListener(new FifthFilterClickListener(this, 
                                               seekE));
        panel.filterControls.fifthValueButton.setOnLongClickListener(new FifthFilterLongClickListener(this, 
                                                seekE));
        panel.filterControls.editButton.setOnClickListener(new FilterEditClickListener(this, 
                                             panel));
    }

    private void bindMixerSliders(ControlPanel2 panel)
    {
        VerticalSeekBar seekA = panel.firstMixerSlider;
        seekA.setMaxValue(100);
        seekA.setValueListener(new FirstMixerSliderListener(this, seekA));
        panel.mixerControls.firstValueButton.setOnClickListener(new FirstMixerClickListener(this, 
                                               seekA));
        panel.mixerControls.firstValueButton.setOnLongClickListener(new FirstMixerLongClickListener(this, 
                                                seekA));
        VerticalSeekBar seekB = panel.secondMixerSlider;
        seekB.setMaxValue(100);
        seekB.setValueListener(new SecondMixerSliderListener(this, seekB));
        panel.mixerControls.secondValueButton.setOnClickListener(new SecondMixerClickListener(this, 
                                               seekB));
        panel.mixerControls.secondValueButton.setOnLongClickListener(new SecondMixerLongClickListener(this, 
                                                seekB));
        VerticalSeekBar seekC = panel.thirdMixerSlider;
        seekC.setMaxValue(100);
        seekC.setValueListener(new ThirdMixerSliderListener(this, seekC));
        panel.mixerControls.thirdValueButton.setOnClickListener(new ThirdMixerClickListener(this, 
                                               seekC));
        panel.mixerControls.thirdValueButton.setOnLongClickListener(new ThirdMixerLongClickListener(this, 
                                                seekC));
        VerticalSeekBar seekD = panel.fourthMixerSlider;
        seekD.setMaxValue(100);
        seekD.setValueListener(new FourthMixerSliderListener(this, seekD));
        panel.mixerControls.fourthValueButton.setOnClickListener(new FourthMixerClickListener(this, 
                                               seekD));
        panel.mixerControls.fourthValueButton.setOnLongClickListener(new FourthMixerLongClickListener(this, 
                                                seekD));
        VerticalSeekBar seekE = panel.fifthMixerSlider;
        seekE.setMaxValue(100);
        seekE.setValueListener(new FifthMixerSliderListener(this, seekE));
        panel.mixerControls.fifthValueButton.setOnClickListener(new FifthMixerClickListener(this, 
                                               seekE));
        panel.mixerControls.fifthValueButton.setOnLongClickListener(new FifthMixerLongClickListener(this, 
                                                seekE));
        panel.mixerControls.editButton.setOnClickListener(new MixerEditClickListener(this, 
                                             panel));
        panel.mixerControls.enableToggle.setOnCheckedChangeListener(new MixerEnableCheckedListener(this, 
                                                 panel));
        panel.mixerControls.enableToggle.setOnClickListener(new MixerEnableClickListener(this));
    }

    // Selecting the value that is already set resets it to 0.
    void toggleParamValue(byte offset)
    {
        // The byte is widened to int for the comparison, so a stored value matches only when it
        // equals the signed byte.
        if (getSelectedPatch().params.getValue(35) == offset)
        {
            offset = 0;
        }
        // The selector is updated before parameter 35 is written, so the panel already shows the
        // new value, or 0 after a reset.
        controlPanel.transportControls.selectValue(offset);
        setParam(selectedTrack, 35, offset, 3);
    }
    
    private void bindTransportControls(ControlPanel2 panel)
    {
		panel.transportControls.runToggle.setOnCheckedChangeListener(new RunCheckedListener(this, panel));
        panel.transportControls.runToggle.setOnClickListener(new RunClickListener(this));
        panel.transportControls.loopToggle.setOnCheckedChangeListener(new LoopCheckedListener(this, panel));
        panel.transportControls.loopToggle.setOnClickListener(new LoopClickListener(this, panel));
        XyPad padA = panel.xyPad;
        // Both pad axes use the same 0..100 range as the sliders bound here.
        padA.setMaxValues(100, 100);
        padA.setValueListener(new XyPadListener(this, padA, panel));
        VerticalSeekBar seekA = panel.firstTransportSlider;
        seekA.setMaxValue(100);
        seekA.setValueListener(new FirstTransportSliderListener(this, seekA));
        panel.transportControls.firstSliderButton.setOnClickListener(new FirstTransportClickListener(this, 
                                             seekA));
        panel.transportControls.firstSliderButton.setOnLongClickListener(new FirstTransportLongClickListener(this, 
                                              seekA));
        VerticalSeekBar seekB = panel.secondTransportSlider;
        seekB.setMaxValue(100);
        seekB.setValueListener(new SecondTransportSliderListener(this, seekB));
        panel.transportControls.secondSliderButton.setOnClickListener(new SecondTransportClickListener(this, 
                                             seekB));
        panel.transportControls.secondSliderButton.setOnLongClickListener(new SecondTransportLongClickListener(this, 
                                              seekB));
        panel.transportControls.firstActionButton.setOnClickListener(new FirstActionClickListener(this));
        panel.transportControls.secondActionButton.setOnClickListener(new SecondActionClickListener(this));
        panel.transportControls.thirdActionButton.setOnClickListener(new ThirdActionClickListener(this));
        panel.transportControls.fourthActionButton.setOnClickListener(new FourthActionClickListener(this));
        panel.transportControls.fifthActionButton.setOnClickListener(new FifthActionClickListener(this));
        panel.transportControls.sixthActionButton.setOnClickListener(new SixthActionClickListener(this));
        panel.transportControls.eighthActionButton.setOnClickListener(new EighthActionClickListener(this));
        panel.transportControls.seventhActionButton.setOnClickListener(new SeventhActionClickListener(this));
    }
    
}
