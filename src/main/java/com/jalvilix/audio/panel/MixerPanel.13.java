package com.jalvilix.audio.panel;
import android.os.Handler;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.android.common.view.HoldableButton;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.effect.MixerModel;
import com.jalvilix.audio.effect.ParamSender;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.effect.Track;
import com.jalvilix.audio.panels.ArrayTooltipStateButton;
import com.jalvilix.audio.panels.ButtonGroupPanel;
import com.jalvilix.audio.panels.ButtonParams;
import com.jalvilix.audio.panels.Macro;
import com.jalvilix.audio.panels.MultiStateButtonGroup;
import com.jalvilix.audio.panels.Pad;
import com.jalvilix.audio.panels.SetInfoPanel;
import com.jalvilix.audio.panels.SkinnedButtonState;
import com.jalvilix.audio.panels.TogglePanel;
import com.jalvilix.audio.panels.TooltipStateButton;
import com.jalvilix.audio.panels.TrackSlotPanel;
import com.jalvilix.audio.panels.VerticalSeekLabelState;
import com.jalvilix.audio.param.Curve;
import com.jalvilix.midi.core.MidiListener;

/**
 * Mixer screen controller that binds listeners to step rows, paged buttons, the master fader, the
 * link panel and the channel strips, and redraws them from mixerModel. Each bind method stores its
 * views, and each unbind clears them. Every refresh method returns at once while its view field is
 * null.
 */
public class MixerPanel extends ParamSender implements MidiListener {

    /**
     * Shared across all instances because the field is static.
     */
    public static boolean sendLinked = false;
    public static boolean autoApplyEnabled = true;
    public static boolean clockSyncEnabled = true;
    public static boolean listenersActive = true;
    boolean flagOne = false;
    boolean editMode2 = false;
    TrackSlotPanel[] stepViews;
    ArrayTooltipStateButton[] keyboardRows;
    Pad[] stripPads;
    Macro arrangerPanel;
    ButtonGroupPanel groupPanel;
    VerticalSeekLabelState clockSource;
    TooltipStateButton[] dialLabels;
    int counterOne = 0;
    public boolean autoStart = false;
    public boolean autoStop = false;
    /**
     * The starting value 4 is one of the two modes (4 and 5) that pass true as the last argument
     * of setState on paged buttons.
     */
    public int displayMode3 = 4;
    public int rowMode = 0;
    boolean frozen = false;
    boolean highlightPending = false;
    public int keyMode = 0;
    public ButtonParams mainSlider;
    ButtonParams dialDisplay;
    public MultiStateButtonGroup engineTarget;
    public SetInfoPanel infoPanel;
    public boolean bypassed = false;
    public TogglePanel controlPanel2;
    /**
     * 2 shows patch strips. Otherwise the strips show tracks, with 1 selecting the second group of
     * twelve tracks.
     */
    public int layoutMode = MixerPanel.startWithPatchStrips ? 2 : 0;
    LinkedVolumeController clipboard;
    boolean extendedMode;
    boolean altSourceA = false;
    int currentRow = 0;
    boolean accentFlag = false;
    boolean slideFlag = false;
    boolean stripFlag = false;
    boolean linkVolumeFaders = false;
    public boolean flagEnabled;
    public int bankIndex2;
    public boolean active2;
    /**
     * Only 24, 12 and 6 take part in the getBankSize cycle. Any other value makes that cycle
     * restart at 24.
     */
    public int bankSize = 24;
    /**
     * Page index applied to the paged buttons. A button's absolute track is its position plus
     * barOffset times the page width.
     */
    public int barOffset = 0;

    public void refreshMainState() {
        if (engineTarget != null) {
            try {
                MultiStateButtonGroup e = engineTarget;
                StepSequencerPart part;
                // When extendedMode is set, an automated value takes priority over the stored
                // parameter 9.
                if (extendedMode) {
                    part = activePart();
                    // Byte.MIN_VALUE means no automated value, so the stored one is shown
                    byte r = automatedValue(9, part);
                    int value = (r == Byte.MIN_VALUE) ? part.params.value(9) : r;
                    e.setLevel(value, part.params.flag(1) == 1);
                } else {
                    part = activePart();
                    int value = part.params.value(9);
                    e.setLevel(value, part.params.flag(1) == 1);
                }
            } catch (RuntimeException ee) {
                // nothing to do
            }
        }
    }

    /**
     * Shows the same value that refreshMainState passes to setLevel, but without the flag.
     */
    public void refreshMainValue() {
        if (engineTarget != null) {
            try {
                StepSequencerPart part = activePart();
                Curve c = part.params;
                int value;
                if (extendedMode) {
                    byte r = automatedValue(9, part);
                    // Byte.MIN_VALUE means nothing is automated, so the stored parameter is used.
                    value = (r == Byte.MIN_VALUE) ? c.value(9) : r;
                } else {
                    value = c.value(9);
                }
                engineTarget.showValue(value);
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void bindTopPanel(ButtonGroupPanel panel) {
        panel.prevButton.setOnClickListener(
                new GroupPrevClickListener(this, panel)
        );
        panel.prevButton.setOnLongClickListener(
                new GroupPrevLongClickListener(this, panel)
        );
        panel.nextButton.setOnClickListener(
                new GroupNextClickListener(this, panel)
        );
        panel.nextButton.setOnLongClickListener(
                new GroupNextLongClickListener(this, panel)
        );
        panel.optionButton.setOnClickListener(
                new GroupOptionClickListener(this, panel)
        );
        panel.optionButton.setOnLongClickListener(
                new GroupOptionLongClickListener(this, panel)
        );
        // Assigned only after every listener is attached. The state pushed next comes from this
        // object's current fields.
        groupPanel = panel;
        groupPanel.setEnabledState(controlsEnabled);
        groupPanel.setToggled(active2);
        groupPanel.setSelectedIndex(selectedIndex);
        groupPanel.setHighlight(bankIndex2, false, highlightMode);
    }

    /**
     * keys must hold at least trackCount rows, and each row must hold at least 16 slots. A shorter
     * array throws here, outside any catch.
     */
    public void bindStepRows(ArrayTooltipStateButton[] keys, Handler mainHandler, Handler touchHandler) {
        int rowCount = trackCount;
        for (int r = 0; r < rowCount; r++) {
            final ArrayTooltipStateButton row = keys[r];
            final int lane = r;

            row.labelButton.setOnClickListener(
                    new RowLabelClickListener(this, lane, touchHandler)
            );
            row.labelButton.setHoldListener(
                    new RowLabelHoldListener(this, lane)
            );
            row.labelButton.setOnLongClickListener(
                    new RowLabelLongClickListener(this, lane, mainHandler, touchHandler)
            );
            row.tooltipView.setOnClickListener(
                    new RowTooltipClickListener(this, row)
            );

            SkinnedButtonState[] slots = row.slots;
            int slotCount = 16;
            // Only the first 16 slots get step listeners. The refresh loops below walk every slot
            // in the row.
            for (int stepIdx = 0; stepIdx < slotCount; stepIdx++) {
                final int ii = stepIdx;
                slots[stepIdx].button.setOnClickListener(
                        new StepClickListener(this, lane, ii)
                );
            }
        }
        // Must be set before the refresh calls, because each of them does nothing while
        // keyboardRows is null.
        keyboardRows = keys;
        refreshRowsFromEngine();
        refreshRowValues();
        refreshStepShading2();
        refreshStepEnabled2();
        refreshAllSteps3();
    }

    /**
     * Redraws one step of row r from the current bank. An out-of-range row or column is swallowed
     * by the catch.
     */
    public void refreshStep(int r, int c) {
        if (keyboardRows != null) {
            try {
                EffectModule p = mixerModel.parts[r];
                SkinnedButtonState b = keyboardRows[r].slots[c];
                // Steps are indexed as [bank][column], so bankIndex2 must be a valid bank for this
                // part.
                Track t = p.steps[bankIndex2][c];
                b.selectDrawable(t.armed, t.tied, frozen);
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void refreshRow2(int r) {
        if (keyboardRows != null) {
            try {
                EffectModule p = mixerModel.parts[r];
                Track[] tracks = p.steps[bankIndex2];
                SkinnedButtonState[] slots = keyboardRows[r].slots;
                int stepCount = slots.length;
                for (int c = 0; c < stepCount; c++) {
                    Track t = tracks[c];
                    slots[c].selectDrawable(t.armed, t.tied, frozen);
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    /**
     * If any row fails, the catch stops the loop, so later rows keep their old drawing.
     */
    public void refreshAllSteps3() {
        if (keyboardRows != null) {
            try {
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    EffectModule p = mixerModel.parts[r];
                    Track[] tracks = p.steps[bankIndex2];
                    SkinnedButtonState[] slots = rows[r].slots;
                    int stepCount = slots.length;
                    for (int c = 0; c < stepCount; c++) {
                        Track t = tracks[c];
                        slots[c].selectDrawable(t.armed, t.tied, frozen);
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    void refreshStepEnabled2() {
        if (keyboardRows != null) {
            try {
                // Columns at or beyond the active step count are disabled. For example, a count of
                // 12 disables columns 12 to 15 of a 16-slot row.
                int len = activeStepCount();
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    SkinnedButtonState[] slots = rows[r].slots;
                    int stepCount = slots.length;
                    for (int c = 0; c < stepCount; c++) {
                        slots[c].setButtonEnabled(c < len);
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    void refreshStepShading2() {
        if (keyboardRows != null) {
            try {
                // Shading alternates every group of columns. With a group of 4, columns 0-3 are
                // plain, 4-7 shaded, 8-11 plain and 12-15 shaded.
                int group = beatGroupSize();
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    SkinnedButtonState[] slots = rows[r].slots;
                    int stepCount = slots.length;
                    for (int c = 0; c < stepCount; c++) {
                        // A group size of zero throws ArithmeticException. The catch swallows it
                        // and the shading stays as it was.
                        int bar = c / group;
                        slots[c].setThemeOn(bar % 2 == 1);
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void refreshRowBank(int r) {
        if (keyboardRows != null) {
            try {
                StepSequencerPart p = mixerModel.parts[r];
                // The last argument is true in row modes 4 and 5, which sendRowAction shows as
                // drum and clear mode.
                keyboardRows[r].setState(p.synced, p.locked, r == selectedTrack, ((rowMode == 4) || (rowMode == 5)));
                keyboardRows[r].setLabel(mixerModel.appearanceOf(p));
            } catch (RuntimeException f) {
                // nothing to do
            }
        }
    }

    public void refreshRowsFromEngine() {
        if (keyboardRows != null) {
            try {
                MixerModel model = mixerModel;
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    ArrayTooltipStateButton b = rows[r];
                    EffectModule p = model.parts[r];
                    b.setState(p.synced, p.locked, r == selectedTrack, ((rowMode == 4) || (rowMode == 5)));
                    b.setLabel(model.appearanceOf(p));
                }
            } catch (RuntimeException pp) {
                // nothing to do
            }
        }
    }

    /**
     * Unlike refreshRowsFromEngine, this updates only the labels and leaves the synced, locked and
     * selected state alone.
     */
    public void refreshRowLabels() {
        if (keyboardRows != null) {
            try {
                MixerModel model = mixerModel;
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    StepSequencerPart part = model.parts[r];
                    ArrayTooltipStateButton b = rows[r];
                    b.setLabel(model.appearanceOf(part));
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    void refreshRowValues() {
        if (keyboardRows != null) {
            try {
                ArrayTooltipStateButton[] rows = keyboardRows;
                int rowCount = trackCount;
                for (int r = 0; r < rowCount; r++) {
                    ArrayTooltipStateButton b = rows[r];
                    EffectModule p = mixerModel.parts[r];
                    // Uses the part's display name, while refreshRowLabels uses the model's
                    // appearance for the same label. Whichever call runs last decides what is
                    // shown.
                    b.setLabel(p.displayName());
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    public void sendRowAction() {
        if (engineTarget != null) {
            try {
                // A rowMode outside 0 to 5 leaves engineTarget unchanged.
                switch (rowMode) {
                    case 0: {
                        MultiStateButtonGroup e = engineTarget;
                        StepSequencerPart track = selectedPart();
                        e.showShiftMode(track.index);
                        break;
                    }
                    case 1: {
                        MultiStateButtonGroup e2 = engineTarget;
                        StepSequencerPart track2 = selectedPart();
                        e2.showAlternateMode(track2.index);
                        break;
                    }
                    case 2:
                        engineTarget.showStopMode();
                        break;
                    case 3:
                        engineTarget.showLockMode();
                        break;
                    case 4:
                        engineTarget.showDrumMode();
                        break;
                    case 5:
                        engineTarget.showClearMode();
                        break;
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void unbindStepRows() {
        dialDisplay = null;
        engineTarget = null;
        // Must run before keyboardRows is cleared, because releasePressedRows does nothing once it
        // is null. A held label would otherwise stay pressed.
        releasePressedRows();
        keyboardRows = null;
        groupPanel = null;
        frozen = false;
    }

    void releasePressedRows() {
        if (keyboardRows != null) {
            try {
                ArrayTooltipStateButton[] e2 = keyboardRows;

                // Walks every bound row, not just trackCount rows.
                for (ArrayTooltipStateButton b : e2) {
                    if (b.labelButton.isPressed()) {
                        b.labelButton.release();
                    }
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    /**
     * Returns the next size in the cycle, not the current one: 24 gives 12, 12 gives 6, and 6 or
     * any other value gives 24.
     */
    public int getBankSize() {
        return bankSize == 24 ? 12 : (bankSize == 12 ? 6 : 24);
    }

    /**
     * Advances the page and wraps to 0 once the page would start at or beyond 24 tracks. With
     * bankSize 12, page 0 goes to 1 and page 1 goes to 0. With 6, pages run 0 to 3. With 24, the
     * result is always 0.
     */
    public int nextPage(int bar) {
        bar++;
        return bankSize * bar >= 24 ? 0 : bar;
    }

    public void bindMasterPanel(VerticalSeekLabelState panel) {
        VerticalSeekBar s = panel.seekBar;
        // The master fader has a range of 100, while channel strip faders use 200.
        s.setRange(100);
        s.setOnValueChangeListener(new MasterSeekListener(this, s));

        panel.labelView.setOnClickListener(
                new MasterLabelClickListener(this)
        );
        panel.valueView.setOnLongClickListener(
                new MasterValueLongClickListener(this)
        );
        panel.incrementButton.setOnClickListener(
                new MasterIncrementClickListener(this, panel)
        );
        panel.decrementButton.setOnClickListener(
                new MasterDecrementClickListener(this, panel)
        );
        panel.sourceButton.setOnClickListener(
                new MasterSourceClickListener(this)
        );
        panel.sourceButton.setOnLongClickListener(
                new MasterSourceLongClickListener(this)
        );
        // Must be set before the refresh calls below, because each of them does nothing while
        // clockSource is null.
        clockSource = panel;
        clockSource.setBankSize(bankSize);
        refreshMasterMode();
        refreshMasterLevel();
        refreshMasterValue();
        refreshMasterSlide();
    }

    public void refreshMasterSlide() {
        if (clockSource != null) {
            try {
                // While autoStop is on, the fader shows stopValue and the stop bar style;
                // otherwise it shows the live value.
                clockSource.setAutoStop(autoStop, autoStop ? stopValue : liveValue());
                if (autoStop) {
                    clockSource.seekBar.setBarStyle(stopBarStyle);
                } else {
                    clockSource.seekBar.setBarStyle(normalBarStyle);
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    public void refreshMasterValue() {
        if (clockSource != null) {
            try {
                VerticalSeekLabelState det = clockSource;
                StepSequencerPart part;
                if (extendedMode) {
                    part = activePart();
                    byte r = automatedValue(9, part);
                    int value = (r == Byte.MIN_VALUE) ? part.params.value(9) : r;
                    det.setLevel(value, part.params.flag(1) == 1);
                } else {
                    part = activePart();
                    int value = part.params.value(9);
                    det.setLevel(value, part.params.flag(1) == 1);
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    /**
     * Displays the same value as refreshMasterValue, but through showValue and without the flag.
     */
    public void refreshMasterLevel() {
        if (clockSource != null) {
            try {
                VerticalSeekLabelState c = clockSource;
                StepSequencerPart track;
                if (extendedMode) {
                    track = activePart();
                    byte r = automatedValue(9, track);
                    int value = (r == Byte.MIN_VALUE) ? track.params.value(9) : r;
                    c.showValue(value);
                } else {
                    track = activePart();
                    c.showValue(track.params.value(9));
                }
            } catch (RuntimeException exception) {
                // nothing to do
            }
        }
    }

    public void bindPagedButtons(TooltipStateButton[] keys, Handler mainHandler, Handler touchHandler) {
        int rowCount = keys.length;
        for (int r = 0; r < rowCount; r++) {
            // Absolute track index for this button. For example, 12 buttons on page 1 map to
            // tracks 12 to 23.
            final int cmd21 = r + barOffset * rowCount;
            TooltipStateButton b = keys[r];
            b.button.setOnClickListener(
                    new PagedButtonClickListener(this, cmd21, touchHandler)
            );
            ((HoldableButton) b.button).setHoldListener(new PagedButtonHoldListener(this, cmd21));
            b.button.setOnLongClickListener(
                    new PagedButtonLongClickListener(this, cmd21, mainHandler, touchHandler)
            );
            b.tooltipView.setOnClickListener(
                    new PagedTooltipClickListener(this, b)
            );
        }
        // Must be set before the refresh calls, which do nothing while dialLabels is null.
        dialLabels = keys;
        refreshPagedState();
        refreshPagedLabels();
    }

    public void unbindMaster() {
        clockSource = null;
        // Runs before dialLabels is cleared so that held buttons are released first.
        releasePagedStrips();
        dialLabels = null;
    }

    void releasePagedStrips() {
        if (dialLabels != null) {
            try {
                TooltipStateButton[] e2 = dialLabels;

                for (TooltipStateButton b : e2) {
                    if (b.button.isPressed()) {
                        ((HoldableButton) b.button).release();
                    }
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    /**
     * Indexes the buttons by track up to trackCount, not by page. The array must therefore be at
     * least trackCount long.
     */
    public void refreshPagedValues() {
        if (dialLabels != null) {
            try {
                MixerModel model = mixerModel;
                TooltipStateButton[] buttons = dialLabels;
                int buttonCount = trackCount;
                for (int b = 0; b < buttonCount; b++) {
                    StepSequencerPart part = model.parts[b];
                    buttons[b].setAppearance(model.appearanceOf(part));
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void refreshPagedStrip(int c) {
        if (dialLabels != null) {
            try {
                MixerModel model = mixerModel;
                StepSequencerPart track = model.parts[c];
                // Converts the track to a position on the visible page. For example, bankSize 12
                // with barOffset 1 maps track 14 to button 2. Tracks off the visible page are
                // skipped.
                int n = c - barOffset * bankSize;
                boolean hit = n >= 0 && n < bankSize;
                if (hit) {
                    // The last argument is true in display modes 4 and 5, which refreshMasterMode
                    // shows as record and tie mode.
                    dialLabels[n].setState(track.synced, track.locked, c == selectedTrack, ((displayMode3 == 4) || (displayMode3 == 5)));
                    dialLabels[n].setAppearance(model.appearanceOf(track));
                }
            } catch (RuntimeException runtimeException) {
                // nothing to do
            }
        }
    }

    public void refreshPagedState() {
        if (dialLabels != null) {
            try {
                MixerModel model = mixerModel;
                TooltipStateButton[] labels = dialLabels;
                int labelCount = labels.length;
                for (int i = 0; i < labelCount; i++) {
                    // Uses the button count as the page width, while refreshPagedStrip uses
                    // bankSize. The two agree only when the array length equals bankSize.
                    int c = barOffset * labelCount + i;
                    TooltipStateButton b = labels[i];
                    EffectModule p = model.parts[c];
                    b.setState(p.synced, p.locked, c == selectedTrack, ((displayMode3 == 4) || (displayMode3 == 5)));
                    b.setAppearance(model.appearanceOf(p));
                }
            } catch (RuntimeException re) {
                // nothing to do
            }
        }
    }

    void refreshPagedLabels() {
        if (dialLabels != null) {
            try {
                TooltipStateButton[] labels = dialLabels;
                int labelCount = labels.length;
                for (int i = 0; i < labelCount; i++) {
                    int c = barOffset * labelCount + i;
                    EffectModule p = mixerModel.parts[c];
                    TooltipStateButton b = labels[i];
                    b.setName(p.displayName());
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    public void refreshMasterMode() {
        if (clockSource != null) {
            try {
                // A displayMode3 outside 0 to 5 leaves clockSource unchanged.
                switch (displayMode3) {
                    case 0:
                        VerticalSeekLabelState e1 = clockSource;
                        StepSequencerPart e2 = selectedPart();
                        e1.showValue(e2.index);
                        break;
                    case 1:
                        VerticalSeekLabelState e3 = clockSource;
                        StepSequencerPart e4 = selectedPart();
                        e3.showSyncMode(e4.index);
                        break;
                    case 2:
                        clockSource.showMuteMode();
                        break;
                    case 3:
                        clockSource.showSoloMode();
                        break;
                    case 4:
                        clockSource.showRecordMode();
                        break;
                    case 5:
                        clockSource.showTieMode();
                        break;
                }
            } catch (RuntimeException e) {
                // nothing to do
            }
        }
    }

    public void toggleLinkVolume(CustomButton b) {
        // clipboard must be set before this runs. Because there is no catch here, a null would
        // throw to the caller.
        clipboard.resetLinked(false);
        linkVolumeFaders = !linkVolumeFaders;
        // The panel may not be bound, in which case only the flag and the info text change.
        if (arrangerPanel != null) {
            arrangerPanel.setLinkVolumeFaders(linkVolumeFaders);
        }
        b.setInfoText((linkVolumeFaders ? "Link Volume Faders: ON" : "Link Volume Faders: OFF"));
    }

    public void bindLinkPanel(Macro panel) {
        panel.extendedSwitch.setOnCheckedChangeListener(
                new ExtendedSwitchCheckedListener(this, panel)
        );
        panel.extendedSwitch.setOnClickListener(
                new ExtendedSwitchClickListener(this)
        );
        panel.extendedSwitch.setOnLongClickListener(
                new ExtendedSwitchLongClickListener(this)
        );
        panel.accentSwitch.setOnCheckedChangeListener(
                new AccentSwitchCheckedListener(this, panel)
        );
        panel.accentSwitch.setOnClickListener(
                new AccentSwitchClickListener(this)
        );
        panel.accentSwitch.setOnLongClickListener(
                new AccentSwitchLongClickListener(this)
        );
        panel.recordButton.setOnClickListener(
                new RecordButtonClickListener(this)
        );
        panel.recordButton.setOnLongClickListener(
                new RecordButtonLongClickListener(this)
        );
        panel.clearButton.setOnClickListener(
                new ClearButtonClickListener(this)
        );
        panel.clearButton.setOnLongClickListener(
                new ClearButtonLongClickListener(this)
        );
        panel.slideSwitch.setOnCheckedChangeListener(
                new SlideSwitchCheckedListener(this, panel)
        );
        panel.slideSwitch.setOnClickListener(
                new SlideSwitchClickListener(this)
        );
        panel.slideSwitch.setOnLongClickListener(
                new SlideSwitchLongClickListener(this)
        );
        panel.rowUpButton.setOnClickListener(
                new RowUpClickListener(this, panel)
        );
        panel.rowDownButton.setOnClickListener(
                new RowDownClickListener(this, panel)
        );
        panel.bankButton.setOnClickListener(
                new BankButtonClickListener(this, panel)
        );
        panel.copyButton.setOnClickListener(
                new CopyButtonClickListener(this)
        );
        panel.pasteButton.setOnClickListener(
                new PasteButtonClickListener(this)
        );
        panel.altSourceSwitch.setOnCheckedChangeListener(
                new AltSourceCheckedListener(this, panel)
        );
        panel.altSourceSwitch.setOnClickListener(
                new AltSourceClickListener(this)
        );
        panel.setModelState(mixerModel.macroState);
        panel.setAltSource(altSourceA);
        panel.setStripFlag(stripFlag);
        panel.setLinkVolumeFaders(linkVolumeFaders);
        // Linked state is reset each time a link panel is bound.
        clipboard.resetLinked(false);
        panel.setExtendedMode(extendedMode);
        panel.setFlagEnabled(flagEnabled);
        panel.setAccent(accentFlag);
        panel.setSlide(slideFlag);
        panel.setExtendedIndicator(extendedMode);
        panel.setRowAndBank(currentRow, bankIndex2);
        panel.setMacroOption(macroOption);
        // Assigned last. toggleLinkVolume checks this field for null to tell whether a panel is
        // bound.
        arrangerPanel = panel;
    }

    public void bindStrips(Pad[] strips) {
        // With layoutMode 2, strip r drives patch r. Otherwise the strips drive tracks.
        if (layoutMode == 2) {
            int pairCount = strips.length;
            for (int r = 0; r < pairCount; r++) {
                final int cmd1 = r;
                Pad pair = strips[r];
                final VerticalSeekBar s = pair.fader;
                // Channel strip faders use a range of 200.
                s.setRange(200);
                s.setOnValueChangeListener(new PatchFaderListener(this, cmd1, s));
                pair.titleButton.setOnClickListener(
                        new PatchTitleClickListener(this, cmd1, s)
                );
                pair.titleButton.setOnLongClickListener(
                        new PatchTitleLongClickListener(this, cmd1, pair, s)
                );
                pair.optionsButton.setOnClickListener(
                        new PatchOptionsClickListener(this, pair)
                );
                pair.soloButton.setOnClickListener(
                        new PatchSoloClickListener(this, cmd1)
                );
                pair.muteButton.setOnClickListener(
                        new PatchMuteClickListener(this, cmd1)
                );
                pair.sendButton.setOnClickListener(
                        new PatchSendClickListener(this, cmd1)
                );
                pair.sendButton.setOnLongClickListener(
                        new PatchSendLongClickListener(this, cmd1)
                );
            }
        } else {
            int cmd3 = 0;
            int pairCount = strips.length;
            for (int r = 0; r < pairCount; r++) {
                if (layoutMode == 1) {
                    // In layoutMode 1 the strips address the second group of tracks. For example,
                    // 12 strips map to tracks 12 to 23. The refresh methods subtract a fixed 12,
                    // so the two agree only with 12 strips.
                    cmd3 = r + pairCount;
                } else {
                    cmd3 = r;
                }
                final int cmd1 = cmd3;
                Pad pair = strips[r];
                final VerticalSeekBar s = pair.fader;
                s.setRange(200);
                s.setOnValueChangeListener(new TrackFaderListener(this, cmd1, s));
                pair.titleButton.setOnClickListener(
                        new TrackTitleClickListener(this, cmd1, s)
                );
                pair.titleButton.setOnLongClickListener(
                        new TrackTitleLongClickListener(this, cmd1, pair, s)
                );
                pair.optionsButton.setOnClickListener(
                        new TrackOptionsClickListener(this, pair)
                );
                pair.soloButton.setOnClickListener(
                        new TrackSoloClickListener(this, cmd1)
                );
                pair.muteButton.setOnClickListener(
                        new TrackMuteClickListener(this, cmd1)
                );
                pair.sendButton.setOnClickListener(
                        new TrackSendClickListener(this, cmd1)
                );
                pair.sendButton.setOnLongClickListener(
                        new TrackSendLongClickListener(this, cmd1)
                );
            }
        }
        // Must be set before the refresh calls, which do nothing while stripPads is null.
        stripPads = strips;
        refreshStripEnabled();
        refreshStripStates();
        refreshValues();
        refreshRowSettings();
        // Copies the current accent and slide flags onto the new faders.
        applyFaderModes(accentFlag, slideFlag);
    }

    public void unbindStrips() {
        arrangerPanel = null;
        stripPads = null;
    }

    void applyFaderModes(boolean accent, boolean slide) {
        if (stripPads != null) {
            try {
                int pairCount = stripPads.length;
                for (int i = 0; i < pairCount; i++) {
                    Pad pair = stripPads[i];
                    final VerticalSeekBar s = pair.fader;
                    s.accentMode = accent;
                    s.slideMode = slide;
                }
            } catch (RuntimeException ree) {
            }
        }
    }

    /**
     * cmd1 is a patch index in layoutMode 2 and a track index otherwise. Indices that map outside
     * the twelve strips are ignored.
     */
    void refreshStrip(int cmd1) {
        if (stripPads != null) {
            try {
                if (layoutMode == 2) {
                    // Requires a valid strip position and an existing patch.
                    if (cmd1 >= 0 && cmd1 < 12 && cmd1 < patchCount) {
                        Pad pair = stripPads[cmd1];
                        int value;
                        if (extendedMode) {
                            // Patches use parameter 3 and flag 0, while tracks use parameter 9 and
                            // flag 1.
                            GridPatch p = mixerModel.patches[cmd1];
                            byte r = automatedValue(3, p);
                            value = r == Byte.MIN_VALUE ? p.params.value(3) : r;
                            pair.setLevel(value, p.params.flag(0) == 1);
                        } else {
                            GridPatch p = mixerModel.patches[cmd1];
                            value = p.params.value(3);
                            pair.setLevel(value, p.params.flag(0) == 1);
                        }
                    }
                } else {
                    int cmdn = cmd1;
                    if (layoutMode == 1) {
                        // Track 14 maps to strip 2 in layoutMode 1. Tracks 0 to 11 give a negative
                        // position and are skipped.
                        cmdn = cmd1 - 12;
                    }
                    // Checks both the strip position and that the track exists.
                    if (cmdn >= 0 && cmdn < 12 && cmd1 < trackCount) {
                        Pad pair = stripPads[cmdn];
                        int value;
                        if (extendedMode) {
                            StepSequencerPart p = mixerModel.parts[cmd1];
                            byte r = automatedValue(9, p);
                            value = r == Byte.MIN_VALUE ? p.params.value(9) : r;
                            pair.setLevel(value, p.params.flag(1) == 1);
                        } else {
                            StepSequencerPart p = mixerModel.parts[cmd1];
                            value = p.params.value(9);
                            pair.setLevel(value, p.params.flag(1) == 1);
                        }
                    }
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    void refreshStripEnabled() {
        if (stripPads != null) {
            try {
                int i;
                if (layoutMode == 2) {
                    // Strips without a matching patch keep their previous flag.
                    for (i = 0; i < 12; i++) {
                        if (i < patchCount) {
                            Pad pair = stripPads[i];
                            pair.setStripFlag(stripFlag);
                        }
                    }
                } else {
                    // Only the first twelve strips are updated. stripPads must hold at least
                    // twelve entries when enough tracks exist, or the catch ends the loop early.
                    for (i = 0; i < 12; i++) {
                        int cmdn = i;
                        if (layoutMode == 1) {
                            cmdn = 12 + i;
                        }
                        if (cmdn < trackCount) {
                            Pad pair = stripPads[i];
                            pair.setStripFlag(stripFlag);
                        }
                    }
                }
            } catch (RuntimeException ree) {
                // nothing to do
            }
        }
    }

    public void refreshStripLabels() {
        int i;
        if (stripPads != null) {
            try {
                MixerModel model = mixerModel;
                if (layoutMode == 2) {
                    for (i = 0; i < 12; i++) {
                        if (i < patchCount) {
                            Pad pair = stripPads[i];
                            pair.setAppearance(model.appearanceOf(model.patches[i]));
                        }
                    }
                } else {
                    for (i = 0; i < 12; i++) {
                        int cmdn = i;
                        if (layoutMode == 1) {
                            cmdn = i + 12;
                        }
                        // The strip is labelled only if the mapped track exists. For example, with
                        // 16 tracks in layoutMode 1, only strips 0 to 3 are updated.
                        if (cmdn < trackCount) {
                            Pad pair = stripPads[i];
                            pair.setAppearance(model.appearanceOf(model.parts[cmdn]));
                        }
                    }
                }
            } catch (RuntimeException re) {
                // nothing to do
            }
        }
    }

}
