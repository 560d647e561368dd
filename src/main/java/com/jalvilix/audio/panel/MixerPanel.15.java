package com.jalvilix.audio.panel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.DialogUtils;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.AudioProcessor;
import com.jalvilix.audio.StringIds;
import com.jalvilix.audio.effect.ChainEntry;
import com.jalvilix.audio.effect.EffectBase;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.engine.sampler.SampleSource;
import com.jalvilix.audio.panels.ControlPanel;
import com.jalvilix.audio.panels.Cursor;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.Step;
import com.jalvilix.audio.panels.TrackSlotPanel;
import com.jalvilix.audio.util.DecibelMath;
import com.jalvilix.base.collection.EntryList;
import com.jalvilix.base.collection.PacketPool;
import com.jalvilix.base.math.MathUtils;
import com.jalvilix.base.timer.CountdownTimer;
import com.jalvilix.base.timer.Task;
import com.jalvilix.midi.core.MidiListener;
import java.util.Iterator;

public class MixerPanel extends ParamSender implements MidiListener {

    /**
     * This is static, so the setting is shared by all instances.
     */
    public static boolean linkedEnvelopes = true;

    public boolean optionFlag = false;

    public int trnsMode = 0;
    /**
     * These defaults read the static altDefaults at construction, so changing it affects only
     * instances created afterwards.
     */
    public int lastBankA = MixerPanel.altDefaults ? 2 : 0;
    public int initialZoom = MixerPanel.altDefaults ? 2 : 0;
    public int layoutMode = MixerPanel.altDefaults ? 2 : 0;
    public int clickCount = 0;

    int octaveBase = 4;
    boolean accentFlag = false;
    boolean lockFlag = false;
    int defaultSlot = 1;

    static final ControlCodes[] sParamGroups = { new ControlCodes(0), new ControlCodes(1), new ControlCodes(2) };

    Step[][] panelRows = new Step[3][];
    Cursor[] panelHeaders = new Cursor[3];

    public void attachRow(Step[] row, Cursor header, final int posIdx) {
        final int slotIdx = header.slotIndex;
        final ControlCodes paramGroup = sParamGroups[posIdx];
        final int limit = row.length;
    	for (int col = 0; col < limit; col++) {
    		final int pos = col;
            Step step = row[col];
            step.enableToggle.setOnCheckedChangeListener(new StepToggleCheckedListener(this, step));
            step.enableToggle.setOnClickListener(new StepToggleClickListener(this, pos, paramGroup, slotIdx, posIdx));
            // Column 1 gets no option button, matching syncPanel, which skips its option switch.
            if (col != 1)  
                step.optionButton.setOnClickListener(new StepOptionClickListener(this, pos, paramGroup, slotIdx, posIdx));
            
            final VerticalSeekBar volBar = step.levelBar;
            // Level and amount bars get range 100. Pan and master bars get 200, and syncPanel uses
            // its midpoint as the centre.
            volBar.setRange(100);
            volBar.setOnValueChangeListener(new StepLevelChangeListener(this, pos, paramGroup, slotIdx, posIdx, volBar));
            step.levelLabel.setOnClickListener(new StepLevelClickListener(this, volBar, slotIdx, posIdx, pos));
            step.levelLabel.setOnLongClickListener(new StepLevelLongClickListener(this, pos, volBar, posIdx, slotIdx));
            
            final VerticalSeekBar panBar = step.panBar;
            panBar.setRange(200);
            panBar.setOnValueChangeListener(new StepPanChangeListener(this, pos, paramGroup, slotIdx, posIdx, panBar));
            step.panLabel.setOnClickListener(new StepPanClickListener(this, panBar, slotIdx, posIdx, pos));
            step.panLabel.setOnLongClickListener(new StepPanLongClickListener(this, panBar, posIdx, slotIdx, pos));
            
            final VerticalSeekBar stepBar = step.amountBar;
            stepBar.setRange(100);
            stepBar.setOnValueChangeListener(new StepAmountChangeListener(this, pos, paramGroup, slotIdx, posIdx, stepBar));
            step.amountLabel.setOnClickListener(new StepAmountClickListener(this, stepBar, slotIdx, posIdx, pos));
            step.amountLabel.setOnLongClickListener(new StepAmountLongClickListener(this, stepBar, posIdx, slotIdx, pos));
    	}

        // Position 2 gets no module toggle; refreshModuleState and clearModuleState skip it as
        // well.
        if (posIdx != 2) {
            header.moduleToggle.setOnCheckedChangeListener(new HeaderToggleCheckedListener(this, header));
            header.moduleToggle.setOnClickListener(new HeaderToggleClickListener(this, posIdx, slotIdx));
        }
        final VerticalSeekBar cbar = header.levelBar;
        cbar.setRange(200);
        cbar.setOnValueChangeListener(new HeaderLevelChangeListener(this, paramGroup, slotIdx, posIdx, cbar));
        header.levelLabel.setOnClickListener(new HeaderLevelClickListener(this, cbar, slotIdx, posIdx));
        header.levelLabel.setOnLongClickListener(new HeaderLevelLongClickListener(this, cbar, posIdx, slotIdx));
        header.enableToggle.setOnCheckedChangeListener(new HeaderSwitchCheckedListener(this, header));
        header.enableToggle.setOnClickListener(new HeaderSwitchClickListener(this, slotIdx, posIdx, paramGroup));

        // Row and header must be stored before setPanelFlags and syncPanel, which read them from
        // these arrays. posIdx must be 0..2 to index these arrays and sParamGroups.
        panelHeaders[posIdx] = header;
        panelRows[posIdx] = row;

        setPanelFlags(accentFlag, lockFlag, posIdx);
        syncPanel(true, posIdx);
    }

    public void detachRow(int pos) {
        panelRows[pos] = null;
        panelHeaders[pos] = null;
    }

    /**
     * Sets the accent and lock flags on every bar of the row and on its header. A detached row is
     * left alone.
     */
    void setPanelFlags(boolean flag, boolean en, int pos) {
        if (panelRows[pos] != null) {
        	try {
                for (Step step : panelRows[pos]) {
                    step.levelBar.accented = flag;
                    step.amountBar.accented = flag;
                    step.panBar.accented = flag;

                    step.levelBar.locked = en;
                    step.amountBar.locked = en;
                    step.panBar.locked = en;
                }
                panelHeaders[pos].levelBar.accented = flag;
                panelHeaders[pos].levelBar.locked = en;
        	} catch (RuntimeException ex) {}
        }
    }

    void refreshModuleState(int slotIndex, int posIdx) {
        Cursor header = panelHeaders[posIdx];
        if (header != null && posIdx != 2) {
            try {
                // Only the header currently showing this slot is updated.
                if (header.slotIndex == slotIndex) {
                	EffectModule cmod = (EffectModule) getEffect(slotIndex, posIdx);
                    header.setModuleActive(cmod.active);
                }
            } catch (RuntimeException ex) {}
        }
    }

    void clearModuleState(int posIdx) {
        Cursor header = panelHeaders[posIdx];
        if (header != null && posIdx != 2) {
            try {
                header.setModuleActive(false);
            } catch (RuntimeException ex) {}
        }
    }

    public void syncAllPanels(boolean notify) {
        syncPanel(notify, 0);
        syncPanel(notify, 1);
        syncPanel(notify, 2);
    }

    public void syncPanel(boolean notify, int posIdx) {
        Step[] row = panelRows[posIdx];
        if (row != null) {
            // Any runtime exception ends the update silently and can leave the row partly
            // refreshed.
            try {
                Cursor header = panelHeaders[posIdx];

                int slotIdx = header.slotIndex;
                EffectBase channel = getEffect(slotIdx, posIdx);
                AudioProcessor processor = getProcessor(slotIdx, posIdx);
                SampleSource sampler = getSampleSource(slotIdx, posIdx);
                
                final ControlCodes paramGroup = sParamGroups[posIdx];
                
                if (extendedMode) {
                	int ctrlA = -1;
                	int ctrlB = -1;
                	int ctrlC = -1;
                	
                    final int limit = row.length;
                    for (int i = 0; i < limit; i++) {
                        Step step = row[i];
                        switch (i) {
                        	case 0:
                        		ctrlA = paramGroup.row0Level;
                        		ctrlB = paramGroup.row0Amount;
                        		ctrlC = paramGroup.row0Pan;
                        		break;
                        	case 1:
                        		ctrlA = paramGroup.row1Level;
                        		ctrlB = paramGroup.row1Amount;
                        		ctrlC = paramGroup.row1Pan;
                        		break;
                        	case 2:
                        		ctrlA = paramGroup.row2Level;
                        		ctrlB = paramGroup.row2Amount;
                        		ctrlC = paramGroup.row2Pan;
                        		break;
                        	default:
                        		ctrlA = -1;
                        		ctrlB = -1;
                        		ctrlC = -1;
                        		break;
                        }
                        // -128 marks a parameter without its own value; the processor's value is shown instead
                    	int value = readByte(ctrlA, channel);
                        step.levelBar.setValue((value == -128) ? processor.getValue(ctrlA) : value);
                    	value = readByte(ctrlC, channel);
                        // Pan bars have range 200 with an offset of 100, so a stored -100..100
                        // maps to 0..200 and 0 sits in the middle.
                        step.panBar.setValue(((value == -128) ? processor.getValue(ctrlC) : value) + 100);
                        // Row 1 has no option button (see attachRow), so its option switch is not
                        // read.
                        if (i != 1) {
                        	int ctrlS = -1;
                            switch (i) {
                            	case 0:
                            		ctrlS = paramGroup.row0Option;
                            		break;
                            	case 2:
                            		ctrlS = paramGroup.row2Option;
                            		break;
                            }
                            step.setOptionState(processor.getSwitch(ctrlS) == 1);
                        }
                    	value = readByte(ctrlB, channel);
                        step.amountBar.setValue((value == -128) ? processor.getValue(ctrlB) : value);
                    }
                    if (sampler.available) {
                    	if (notify)
                    		header.setSourceAvailable(true);
                    	// The master level uses the same +100 offset as pan.
                    	int value = readByte(paramGroup.masterLevel, channel);
                		header.levelBar.setValue(((value == -128) ? processor.getValue(paramGroup.masterLevel) : value) + 100);
                    }
                    else if (notify) {
	                    // Without a sample source the master bar is centred, which is a stored 0
	                    // after the offset. This is done only when notify is set.
	                    header.setSourceAvailable(false);
	                    header.levelBar.setValue(header.levelBar.getRange() / 2);
                    }
                } else {
                	int ctrlA = -1;
                	int ctrlB = -1;
                	int ctrlC = -1;
                	
                    final int limit = row.length;
                    for (int i = 0; i < limit; i++) {
                        Step step = row[i];
                        switch (i) {
                        	case 0:
                        		ctrlA = paramGroup.row0Level;
                        		ctrlB = paramGroup.row0Amount;
                        		ctrlC = paramGroup.row0Pan;
                        		break;
                        	case 1:
                        		ctrlA = paramGroup.row1Level;
                        		ctrlB = paramGroup.row1Amount;
                        		ctrlC = paramGroup.row1Pan;
                        		break;
                        	case 2:
                        		ctrlA = paramGroup.row2Level;
                        		ctrlB = paramGroup.row2Amount;
                        		ctrlC = paramGroup.row2Pan;
                        		break;
                        	default:
                        		ctrlA = -1;
                        		ctrlB = -1;
                        		ctrlC = -1;
                        		break;
                        }
                        step.levelBar.setValue(processor.getValue(ctrlA));
                        step.panBar.setValue(processor.getValue(ctrlC) + 100);
                        if (i != 1) {
                        	int ctrlS = -1;
                            switch (i) {
                            	case 0:
                            		ctrlS = paramGroup.row0Option;
                            		break;
                            	case 2:
                            		ctrlS = paramGroup.row2Option;
                            		break;
                            }
                            step.setOptionState(processor.getSwitch(ctrlS) == 1);
                        }
                        step.amountBar.setValue(processor.getValue(ctrlB));
                    }
	                if (sampler.available) {
	                	if (notify)
	                		header.setSourceAvailable(true);
	                	header.levelBar.setValue(processor.getValue(paramGroup.masterLevel) + 100);
	                }
	                else if (notify) {
	                    header.setSourceAvailable(false);
	                    header.levelBar.setValue(header.levelBar.getRange() / 2);
	                }
                }

                // Enabled states, option values and module state are pushed only when notify is
                // set. Without it, only the bar values change.
                if (notify) {
                	final int limit = row.length;
                    for (int i = 0; i < limit; i++) {
                        Step step = row[i];
                        int selCtrl = -1;
                        int flagCtrl = -1;
                        switch (i) {
                        	case 0:
                        		selCtrl = paramGroup.row0Enable;
                        		flagCtrl = paramGroup.row0Option;
                        		break;
                        	case 1:
                        		selCtrl = paramGroup.row1Enable;
                        		break;
                        	case 2:
                        		selCtrl = paramGroup.row2Enable;
                        		flagCtrl = paramGroup.row2Option;
                        		break;
                        }
                        step.setEnabledState(processor.getSwitch(selCtrl) == 1);
                        if (i != 1) {
                        	step.setOptionValue(processor.getSwitch(flagCtrl));
                        }
                    }
                    header.setEnabledState(processor.getSwitch(paramGroup.masterEnable) == 1);
                    // Only positions 0 and 1 hold an EffectModule; position 2 has no module
                    // toggle.
                    if (posIdx != 2) {
                    	EffectModule cmod = (EffectModule) channel;
                        header.setModuleActive(cmod.active);
                    }
                }
            } catch (RuntimeException ex) {}
        }
    }
    
    public void selectChainEntry(int track, boolean sync, boolean map) {
        if (track < 0) {
            // This wraps by one chain length only: -1 selects the last entry and chain.size
            // selects the first. Values further out stay out of range.
            track = chain.size + track;
        } else if (track > chain.size - 1) {
            track = track - chain.size;
        }
        int oldSel = selectedIndex2;
        selectedIndex2 = track;
        // sync forces the refresh even when the selection did not change.
        if (oldSel != selectedIndex2 || sync) {
            if (map && highlightEnabled)
                jumpToChainPosition(selectedIndex2);
            updateBank();
            refreshStepStates2();
            if (infoPanel != null)
            	infoPanel.setRange(selectedIndex2, chain.size);
        }
    }

    public void showPatternCountInfo(Context con) {
        Toast.makeText(con, 
                con.getResources().getString(StringIds.patternCountInfo, Integer.valueOf(patternCount)), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void setPreSelect(boolean aplay, boolean sync) {
    	boolean old = this.preSelect;
    	super.setPreSelect(aplay, sync);
        // The panel is told only when super.setPreSelect actually changed the flag.
        if (this.preSelect != old) {
        	if (infoPanel != null)
        		infoPanel.setPlaying(this.preSelect);
        }
    }

    void confirmPreSelect(boolean flag, final Context con) {
    	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
    	// Confirmation is asked only when turning pre-select on while the preference is set
    	// (default true). Turning it off applies at once.
    	if (prefs.getBoolean("showChainPreSelPtrnConfirm", true) && flag) {
	    	Resources res = con.getResources();
	    	String title = res.getString(StringIds.chainPreSelectConfirmTitle);
	    	String text = res.getString(StringIds.chainPreSelectConfirmMessage);
	    	DialogUtils.showConfirmDialog(con, title, text, 
	    			"showChainPreSelPtrnConfirm", 
	    			new PreSelectConfirmListener(this, flag), new PreSelectCancelListener(this));
    	} else
    		setPreSelect(flag, true);
    }

    @Override
    protected void setChainMode(boolean flag, boolean sync) {
    	boolean old = this.chainMode;
    	super.setChainMode(flag, sync);
    	if (this.chainMode != old) {
	        // The refresh calls depend on an attached panel, so a mode change without one updates
	        // nothing here.
	        if (infoPanel != null) {
				// Leaving chain mode clears the panel's muted and active state.
				if (this.chainMode == false) {
					infoPanel.setMuted(false);
					infoPanel.setActive(false);
				}
	        	infoPanel.setRecording(this.chainMode);
	        	infoPanel.setAvailable(this.chainMode);
	        	infoPanel.setTrack(translatedIndex, chain.size);
                updateBank();
                refreshStepStates2();
                updatePlayback();
	        }
    	}
    }

    protected void selectNextPage() {
        if (chain.size != 0)
            jumpToChainPosition(translatedIndex + 1);
    }

    protected void selectPreviousPage() {
        if (chain.size != 0)
            jumpToChainPosition(translatedIndex - 1);
    }

	public SetInfoPanel infoPanel;
	TrackSlotPanel[] controlGroups;
	ControlPanel controlPanelView;

    public boolean active2;
    public boolean highlightEnabled;
    public boolean accentChained;
    boolean extendedMode;
    public boolean chainEditMode;
    int selectedIndex2;
    public int bankOffset2;

    public void attachEditor(SetInfoPanel panel, final TrackSlotPanel[] groups) {
        panel.modeButtonFirst.setOnClickListener(new ModeFirstClickListener(this, panel));
        panel.modeButtonSecond.setOnClickListener(new ModeSecondClickListener(this, panel));
        panel.modeButtonThird.setOnClickListener(new ModeThirdClickListener(this, panel));
        panel.modeButtonFourth.setOnClickListener(new ModeFourthClickListener(this, panel));
        panel.muteButton.setOnCheckedChangeListener(new MuteCheckedListener(this, panel));
        panel.muteButton.setOnClickListener(new MuteClickListener(this));
        panel.soloButton.setOnCheckedChangeListener(new SoloCheckedListener(this, panel));
        panel.soloButton.setOnClickListener(new SoloClickListener(this));
        panel.mainToggle.setOnCheckedChangeListener(new MainToggleCheckedListener(this, panel));
        panel.mainToggle.setOnClickListener(new MainToggleClickListener(this, panel));
        panel.mainToggle.setOnLongClickListener(new MainToggleLongClickListener(this));
        panel.prevButton.setOnClickListener(new PrevClickListener(this));
        panel.nextButton.setOnClickListener(new NextClickListener(this));
        panel.upButton.setOnClickListener(new UpClickListener(this));
        panel.downButton.setOnClickListener(new DownClickListener(this));

        panel.setRecording(chainMode);
        panel.setTrack(translatedIndex, chain.size);
        panel.setMuted(chainEditMode);
        panel.setRange(selectedIndex2, chain.size);
        panel.setPosition(bankOffset2);
        panel.setPlaying(preSelect);
        panel.setHighlighted(highlightEnabled);
        panel.setActive(chainEditMode);
        panel.setAvailable(chainMode);

        infoPanel = panel;

        for (TrackSlotPanel group : groups) {
            group.nameView.setOnClickListener(new SlotNameClickListener(this, group));
        }

        controlGroups = groups;

        // refreshStepStates2 returns early unless both infoPanel and controlGroups are set, so
        // both assignments must come before these calls.
        refreshStepStates2();
        updatePlayback();
        refreshAllSteps2();
    }

    public void detachEditor() {
        releaseViews();
        infoPanel = null;
    }

    CountdownTimer holdTimer = null;

    private Task holdTask = new HoldTimerTask(this);

    void startHoldTimer() {
        if (controlGroups != null) {
            // An existing timer is restarted rather than a second one created. Nothing happens
            // while no slot views are attached.
            if (holdTimer != null) {
                holdTimer.restart();
            } else {
                holdTimer = new CountdownTimer(500,   1, holdTask);
            }
        }
    }

    public void updatePlayback() {
    	SetInfoPanel panel = infoPanel;
    	if (panel != null) {
    		if (chainMode) {
    			// A dirty chain is rebuilt before its duration is read. Outside chain mode, -1L is
    			// passed instead of a duration.
    			if (chain.dirty) {
                    rebuildChain();
                }
	            panel.setName(chainName, chain.duration());
	        } else {
	            panel.setName(chainName, -1L);
	        }
    	}
    }

    void updateBank() {
    	if (infoPanel != null) {
	        try {
	            final int firstIndex = bankOffset2;
	    
	            if (chainMode && !paused && !chainEditMode) {
	                // Banks hold 16 patterns each, so pattern 37 selects bank 2.
	                bankOffset2 = currentPattern / 16;
	                infoPanel.setPosition(bankOffset2);
	            } else if (chainEditMode) {
	                // In chain edit mode the bank follows the selected chain entry, and an entry
	                // with pattern -1 is shown in bank 0. If selectedIndex2 is outside the chain,
	                // the lookup throws before bankOffset2 is assigned and the catch leaves it
	                // unchanged.
	                int chainPattern = chain.entries[selectedIndex2].patternIndex;
	                bankOffset2 = (chainPattern == -1 ? 0 : chainPattern) / 16;
	                infoPanel.setPosition(bankOffset2);
	            } else {
	                bankOffset2 = currentPattern / 16;
	                infoPanel.setPosition(bankOffset2);
	            }
	    
	            // The whole slot grid is redrawn only when the bank changed.
	            if (bankOffset2 != firstIndex)
	                refreshAllSteps2();
	        } catch (RuntimeException ex) {}
    	}
    }

    CountdownTimer repeatTimer = null;
    PacketPool pendingSteps = new PacketPool(16);

    private Task repeatTask = new RepeatTimerTask(this);

    public void scheduleRepeat(int step) {
        if (controlGroups != null) {
            // -1 is ignored. Any other step restarts the timer and is added to pendingSteps for
            // repeatTask.
            if (step != -1) {
                if (repeatTimer != null) {
                    repeatTimer.restart();
                } else {
                    repeatTimer = new CountdownTimer(500,   1, repeatTask);
                }

                pendingSteps.add(step);
            }
        }
    }

    public void refreshStep2(int step) {
    	refreshStepView(step, false);
    }

    public void refreshStepView(int step, boolean sync) {
    	if (controlGroups != null) {
	        try {
	            final int playHead = currentPattern;
	            final int lastSelectedIndex = selectedEntry.patternIndex;
	
		        // -1 stands for the pattern of the selected entry.
		        if (step == -1)
		            step = lastSelectedIndex;
	            final TrackSlotPanel[] groups = controlGroups;
	            MixerModel[] tracks = patterns;
	            
		        int offset = step - bankOffset2 * 16;
		        // Steps outside the bank of 16 currently shown have no slot and are skipped.
		        if (offset < 0 || offset > 15)
		            return;
	            TrackSlotPanel group = groups[offset];
	            MixerModel info = tracks[step];
	            if (sync) {
		            // When nothing plays, the selected pattern is drawn from activePattern instead
		            // of the patterns array. Only that pattern or the playing one shows the
		            // current step; all others get -1.
		            if (playHead == -1 && step == lastSelectedIndex)
		                group.setInfo(activePattern.stepCount, currentStep, activePattern.speed, activePattern.getRangeStart(), activePattern.getRangeEnd());
		            else if (step == playHead)
		                group.setInfo(info.stepCount, currentStep, info.speed, info.getRangeStart(), info.getRangeEnd());
		            else
		                group.setInfo(info.stepCount, -1, info.speed, info.getRangeStart(), info.getRangeEnd());
	            }
	            else {
		            if (playHead == -1 && step == lastSelectedIndex)
		                group.setValue(activePattern.stepCount, currentStep, activePattern.speed);
		            else if (step == playHead)
		                group.setValue(info.stepCount, currentStep, info.speed);
		            else
		                group.setValue(info.stepCount, -1, info.speed);
	            }
	            group.setName(info.name);
	    	} catch(RuntimeException ex) {}
    	}
    }

    public void refreshAllSteps2() {
    	if (controlGroups != null) {
	    	try {
	            final TrackSlotPanel[] groups = controlGroups;
	            MixerModel[] tracks = patterns;
	            final int playHead = currentPattern;
	            final int lastSelectedIndex = selectedEntry.patternIndex;
	            int j = 0;
	            for (int stepIndex = j + bankOffset2 * 16; j < 16; j++, stepIndex++) {
	                TrackSlotPanel group = groups[j];
	                if (stepIndex < patternCount) {
	                    MixerModel info = tracks[stepIndex];
	                    if (playHead == -1 && stepIndex == lastSelectedIndex)
	                        group.setInfo(activePattern.stepCount, currentStep, activePattern.speed, activePattern.getRangeStart(), activePattern.getRangeEnd());
	                    else if (stepIndex == playHead)
	                        group.setInfo(info.stepCount, currentStep, info.speed, info.getRangeStart(), info.getRangeEnd());
	                    else
	                        group.setInfo(info.stepCount, -1, info.speed, info.getRangeStart(), info.getRangeEnd());
	                    group.setName(info.name);
	                } else {
	                    // Slots past patternCount are blanked with -1 values and no name.
	                    group.setInfo(-1, -1, -1.0F, -1, -1);
	                    group.setName(null);
	                }
	            }
	    	} catch(RuntimeException ex) {}
    	}
    }

    public void updateProgress() {
    	if (controlGroups != null) {
	    	try {
	    		final TrackSlotPanel[] groups = controlGroups;
		        int newValue = currentPattern;
		        // With nothing playing, the selected entry's pattern is shown. If no entry is
		        // selected, the value stays -1, the offset is negative and nothing is drawn.
		        if (newValue == -1) {
		            if (entrySelected)
		            	newValue = selectedEntry.patternIndex;
		        }
		        // A bank holds sixteen slots, so pattern 37 in bank 2 lands in slot 5. Patterns of
		        // other banks are not drawn.
		        int offset = newValue - bankOffset2 * 16;
		        if (offset >= 0 && offset <= 15) {
		        	TrackSlotPanel group = groups[offset];
		            MixerModel info = activePattern;
		            // position scaled to 0..128 over the pattern's total ticks
		            int total = info.stepCount * info.ticksPerStep - 1;
		            // For example, 16 steps of 6 ticks give a total of 95. Step 15, tick 5 gives
		            // 95 * 128 / 95 = 128, the end of the bar, and step 0, tick 0 gives 0.
		            int progress = (int) ((currentStep * info.ticksPerStep + currentTick) * 128 / (float) total + 0.5f);
		            group.progressBar.setProgress(progress);
		        }
	    	} catch(RuntimeException ex) {}
    	}
    }

    public void refreshStepStates2() {
    	if (infoPanel != null && controlGroups != null) {
	    	try {
		        int nextIndex = -1;
		        if (chainEditMode) {
		        	int size = chain.size;
		        	if (size > 0) {
		            	// In chain edit mode the selected entry's pattern is highlighted, and -1
		            	// is shown as pattern 0.
		            	nextIndex = chain.entries[selectedIndex2].patternIndex;
		            	if (nextIndex == -1)
		            		nextIndex = 0;
	        		}
		        }
		        int lastSelectedIndex = -1;
		        if (entrySelected)
		        	lastSelectedIndex = selectedEntry.patternIndex;
		        int playHead = currentPattern;
	        	ChainEntry nextTrack = null;
	
		        int size = chain.size;
		        boolean enableNextTrack = false;
		        if (chainMode && size > 0 && playing && !paused && !entrySelected) {
		        	enableNextTrack = true;
		        	// The upcoming entry is the one after chainPlayIndex, wrapping from the last
		        	// entry to the first.
		        	int playIndex = chainPlayIndex;
		    		++playIndex;
		    		if (playIndex >= size)
		    			playIndex = 0;
		    		nextTrack = chain.entries[playIndex];
	        	}
    	    	EntryList queue = queuedEntries;
		        final TrackSlotPanel[] groups = controlGroups;
		        int limit = 16;
		        for (int j = 0; j < limit; j++) {
		            int adjustedIndex = j + bankOffset2 * 16;
		            TrackSlotPanel group = groups[j];
		            if (adjustedIndex < patternCount) {
		    	        if (chainEditMode && size > 0) {
			    	        ChainEntry track = chain.entries[selectedIndex2];
			    	        boolean color0 = adjustedIndex == nextIndex;
			    	        boolean color1 = adjustedIndex == (playHead == -1 ? lastSelectedIndex : playHead);
			    	        group.setFlags(false, color0, track.repeats, track.transpose, color1);
		    	        }
		    	        else if (enableNextTrack) {
		    	        	boolean color0 = nextTrack == null ? false : adjustedIndex == nextTrack.patternIndex;
		    	        	boolean color1 = adjustedIndex == playHead;
		    	            group.setFlags(adjustedIndex == playHead, color0, nextTrack.repeats, nextTrack.transpose, color1);
		    	        }
		    	        else {
		    	    		// Outside chain editing and chain playback, a queued entry takes
		    	    		// precedence over the selected one. Only the first queued entry for a
		    	    		// pattern is used.
		    	    		boolean matchFound = false;
		    	    		for (Iterator<?> j2 = queue.iterator(); j2.hasNext();) {
				    	        ChainEntry trackInfo = (ChainEntry) j2.next();
				            	if (trackInfo.patternIndex == adjustedIndex) {
				            		group.setFlags(adjustedIndex == playHead, true, trackInfo.repeats, trackInfo.transpose, adjustedIndex == playHead);
				    	    		matchFound = true;
				            		break;
				            	}
				            }
		    	            if (!matchFound)
		    	            	group.setFlags(adjustedIndex == playHead, adjustedIndex == lastSelectedIndex, selectedEntry.repeats, selectedEntry.transpose, adjustedIndex == (playHead == -1 ? lastSelectedIndex : playHead));
    	            	}
    	            } else {
    	                // Slots past patternCount are shown unselected.
    	                group.setSelected(false);
    	            }
		        }
	    	} catch(RuntimeException ex) {}
    	}
    }

    /**
     * Maps a value in the range 20..999 onto the slider range 0..9790.
     */
    public static int toStoredValue(float volume) {
        // The offset from 20 is truncated to an int before scaling, so fractions of the input are
        // dropped. For 999 the fraction is 979 * 10 / 9790 = 1.0, which the curve and the factor
        // 9790 turn into the top slider value. Inputs above 999 are clamped to 9790.
        int storedValue = (int) (DecibelMath.cubeRoot((int) (volume - 20.0F) * 10 / 9790.0F) * 9790 + 0.5f);
        if (storedValue > 9790)
            storedValue = 9790;
        return storedValue;
    }

    /**
     * Maps a slider value 0..9790 back into 20..999, rounded to a multiple of the resolution.
     */
    public static float fromStoredValue(int storedValue, int resolution) {
        // This is the inverse of toStoredValue: 9790 gives 1.0 * 9790 / 10 + 20 = 999. The result
        // is rounded to the nearest multiple of resolution, so resolution 5 turns 123.4 into 125.
        float value = DecibelMath.cube(storedValue / 9790f) * 9790 / 10 + 20.0F;
        return Math.round(value / resolution) * resolution;
    }

    public void setValueAndSync(int layVal, boolean sync, boolean map) {
        // defaultSlot is used as the rounding step here. It starts at 1, which gives whole values.
        float value = fromStoredValue(layVal, defaultSlot);
        setTempo(value, false);
        syncTempo(sync, map);
    }

    public void adjustValue(float adj) {
        float nextVal;
        if (extendedMode && live) {
	        // In extended live mode the value is kept as a short in tenths at index 1 of the
	        // pattern's params, so 1205 means 120.5.
	        short regVal = readShort(1, activePattern.params);
	        // -32640 marks a missing stored value
	        float prevVal = (regVal == -32640) ? getTempo() : regVal / 10f;
	        // Both branches round to one decimal and clamp to 20..999, the range toStoredValue and
	        // fromStoredValue expect. For example, 998.7 + 0.5 = 999.2, which is clamped to 999.0.
	        nextVal = MathUtils.round(prevVal + adj, 1);
	        if (nextVal > 999.0F)
	        	nextVal = 999.0F;
	        else if (nextVal < 20.0F)
	        	nextVal = 20.0F;
	        setTempo(nextVal, true);
        } else {
	        // The current value is truncated, not rounded, to one decimal before the step is
	        // added, so 120.57 + 1 gives 121.5.
	        float prevVal = (int)(getTempo() * 10) / 10f;
	        nextVal = MathUtils.round(prevVal + adj, 1);
	        if (nextVal > 999.0F)
	        	nextVal = 999.0F;
	        else if (nextVal < 20.0F)
	        	nextVal = 20.0F;
	        setTempo(nextVal, true);
        }
        syncTempo(true, true);
    }

    void confirmBeatDiv(final int newValue, final boolean reArr, final Context con) {
    	// Nothing happens when the division is unchanged. Each variant has its own preference key,
    	// so the two confirmations are switched off separately.
    	if (newValue != getBeatDivision()) {
		 	SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
		 	String key = reArr 
		 			? "showBeatDivReArrConfirm" 
		 			: "showBeatDivConfirm";

		 	if (prefs.getBoolean(key, true)) {
				Resources res = con.getResources();
		    	String title = reArr 
		    			? res.getString(StringIds.beatDivReArrangeConfirmTitle)
		    			: res.getString(StringIds.beatDivConfirmTitle);
		    	String text = reArr
		    			? res.getString(StringIds.beatDivReArrangeConfirmMessage)
		    			: res.getString(StringIds.beatDivConfirmMessage);
		    	DialogUtils.showConfirmDialog(con, title, text, key, 
		    			new BeatDivConfirmListener(this, newValue, reArr));
			} else
				applyBeatDiv(newValue, reArr);
		}
    }

    void applyBeatDiv(final int newValue, final boolean reArr) {
        // The value is narrowed to a byte here.
        setBeatDivision((byte) newValue, reArr);
        if (controlPanelView != null) {
    		controlPanelView.setMode(newValue);
    		// The step count is refreshed only when rearranging.
    		if (reArr)
    			controlPanelView.setCount(activePattern.stepCount);
        }
        refreshVoiceDisplay();
        refreshButtons();
    }
}
