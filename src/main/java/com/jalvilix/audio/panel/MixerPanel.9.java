package com.jalvilix.audio.panel;
import android.os.Handler;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.midi.core.MidiListener;

public class MixerPanel extends com.jalvilix.audio.effect.ParamSender implements MidiListener {

    public com.jalvilix.audio.panels.BankView channelStripB;
    public com.jalvilix.audio.panels.BankView accentRow;
    boolean extendedMode;

    int leftWheelIndex = 3;
    int rightWheelIndex = 4;

    // index into the current grid's lane references
    public int selectedIndex = -1;

    Runnable pendingAction = null;

    public int lastOctave = 0;

    public com.jalvilix.audio.panels.Chorus editorTrackB;
    public com.jalvilix.audio.panels.ControlPanel2 controlPanel;
    com.jalvilix.audio.panels.ActionButton[] keyViews;
    com.jalvilix.audio.panels.Distortion keyboardPanel;
    com.jalvilix.audio.panels.Bank[] oscillatorPanels;
    com.jalvilix.audio.panels.ActionButton[] oscillatorSections;
    com.jalvilix.audio.panels.Envelope editorTrackA;
    com.jalvilix.audio.panels.Envelope ampPanel;
    com.jalvilix.audio.panels.Envelope filterPanel;
    com.jalvilix.audio.panels.Compressor arpPanel;
    com.jalvilix.audio.panels.Distortion externalSync;
    com.jalvilix.audio.panels.MasterSectionView envelopeModel;
    com.jalvilix.audio.panels.Bank[] aiTracks;
    com.jalvilix.audio.panels.ChannelFlags[] channelStripsB;

    public int selectedItem = 0;
    public int editMode3 = 0;

    public void releaseViews2() {
        // Pending work is cancelled before the reference is dropped. Clearing these views turns
        // the refresh methods guarded by them into no-ops until new views are set.
        cancelPending(false);
        pendingAction = null;
        editorTrackA = null;
        editorTrackB = null;
        controlPanel = null;
        keyViews = null;
        keyboardPanel = null;
    }

    /**
     * Each value button is bound to the same slider as its value listener. Every mode button
     * receives all three sliders. Slider values run from 0 to 100.
     */
    private void bindSliderPanelA(com.jalvilix.audio.panels.ControlPanel2 panelControlsA) {
        VerticalSeekBar sliderB = panelControlsA.mainSliderA;
        sliderB.setMaximum(100);
        sliderB.setOnValueChangeListener(new MainSliderAListener(this, sliderB));
        panelControlsA.mainSection.firstValueButton.setOnClickListener(new MainSliderAClickListener(this, sliderB));
        panelControlsA.mainSection.firstValueButton.setOnLongClickListener(new MainSliderALongClickListener(this, sliderB));

        VerticalSeekBar sliderC = panelControlsA.mainSliderB;
        sliderC.setMaximum(100);
        sliderC.setOnValueChangeListener(new MainSliderBListener(this, sliderC));
        panelControlsA.mainSection.secondValueButton.setOnClickListener(new MainSliderBClickListener(this, sliderC));
        panelControlsA.mainSection.secondValueButton.setOnLongClickListener(new MainSliderBLongClickListener(this, sliderC));

        VerticalSeekBar sliderD = panelControlsA.mainSliderC;
        sliderD.setMaximum(100);
        sliderD.setOnValueChangeListener(new MainSliderCListener(this, sliderD));
        panelControlsA.mainSection.thirdValueButton.setOnClickListener(new MainSliderCClickListener(this, sliderD));
        panelControlsA.mainSection.thirdValueButton.setOnLongClickListener(new MainSliderCLongClickListener(this, sliderD));

        panelControlsA.mainSection.firstModeButton.setOnClickListener(new MainModeAClickListener(this, panelControlsA, sliderB, sliderC, sliderD));
        panelControlsA.mainSection.secondModeButton.setOnClickListener(new MainModeBClickListener(this, panelControlsA, sliderB, sliderC, sliderD));
        panelControlsA.mainSection.thirdModeButton.setOnClickListener(new MainModeCClickListener(this, panelControlsA, sliderB, sliderC, sliderD));

        panelControlsA.mainSection.mainToggle.setOnCheckedChangeListener(new MainToggleCheckedListener(this, panelControlsA));
        panelControlsA.mainSection.mainToggle.setOnClickListener(new MainToggleClickListener(this));
        panelControlsA.mainSection.firstOptionButton.setOnClickListener(new FirstOptionClickListener(this, panelControlsA));
        panelControlsA.mainSection.secondOptionButton.setOnClickListener(new SecondOptionClickListener(this, panelControlsA));
    }

    public void setMatrixPanel(com.jalvilix.audio.panels.Distortion panelDistortion) {
        panelDistortion.headerView.setOnLongClickListener(new MatrixLongClickListener(this));
        // The listener is attached first. The panel is then stored so refreshMatrix, which returns
        // early on a null panel, can draw it with the current lastOctave.
        this.keyboardPanel = panelDistortion;
        refreshMatrix();
    }

    public void setStepRows(com.jalvilix.audio.panels.ActionButton[] panelRow, Handler touchIntervalHandle, Handler longTouchIntervalHandle) {
        int n = panelRow.length;
        // Each listener captures its position i, which refreshStepValues and refreshStepColors
        // treat as the patch index.
        for(int i = 0; i < n; ++i) {
            com.jalvilix.audio.panels.ActionButton v = panelRow[i];
            v.selectButton.setOnClickListener(new StepClickListener(this, i, longTouchIntervalHandle));
            v.selectButton.setOnLongClickListener(new StepLongClickListener(this, i, touchIntervalHandle, longTouchIntervalHandle));
            v.accessButton.setOnClickListener(new StepAccessClickListener(this, v));
        }
        // The row is stored only after every button is wired. Values are refreshed before colours;
        // both refreshes skip work while keyViews is null.
        this.keyViews = panelRow;
        refreshStepValues();
        refreshStepColors();
    }

    public void refreshStepValues() {
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.effect.MixerModel model = mixerModel;
            int trackCount = 12;
            // Only the first 12 patches are shown, and no more than sequencerCount. keyViews must
            // be at least that long. Any exception stops the loop, so later lanes keep their old
            // display.
            for(int i = 0; i < trackCount; ++i) {
                if(i < sequencerCount) {
                    com.jalvilix.audio.panels.ActionButton v = keyViews[i];
                    com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                    v.setLaneState(active.displayName, active.displayState, i == activeLane);
                    int access = model.accessLevel(active);
                    v.setAccessLevel(access);
                }
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshStep3(int i) {
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.effect.MixerModel model = mixerModel;
            // An index outside 0..11 or at or past sequencerCount is silently ignored.
            if(i >= 0 && i < 12 && i < sequencerCount) {
                com.jalvilix.audio.panels.ActionButton v = keyViews[i];
                com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                v.setLaneState(active.displayName, active.displayState, i == activeLane);
                int access = model.accessLevel(active);
                v.setAccessLevel(access);
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshStepLevels() {
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.effect.MixerModel model = mixerModel;
            // Updates only the access level; name, state and active-lane marking are left as they
            // were.
            for(int i = 0; i < 12; ++i) {
                if(i < sequencerCount) {
                    com.jalvilix.audio.effect.GridPatch active = model.patches[i];
                    int access = model.accessLevel(active);
                    keyViews[i].setAccessLevel(access);
                }
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    void refreshStepColors() {     // package-private
        if(keyViews == null)
            return;
        try {
            com.jalvilix.audio.panels.ActionButton[] panelRow = keyViews;
            int count = 12;
            for(int i = 0; i < count; ++i) {
                if(i < sequencerCount) {
                    com.jalvilix.audio.effect.GridPatch active = mixerModel.patches[i];
                    panelRow[i].setStepColor(active.stepColor());
                }
            }
        }catch(RuntimeException e) {}
    }

    public void refreshMatrix() {
        if(keyboardPanel == null)
            return;
        try {
            // Only lastOctave values 0 to 3 change the panel. Any other value leaves the previous
            // content showing. Cases 0 and 1 need a current channel, and a failure there is
            // swallowed.
            switch(lastOctave) {
                case 0:
                    keyboardPanel.showPrimary(currentChannel().matrix);
                    break;
                case 1:
                    keyboardPanel.showSecondary(currentChannel().matrix);
                    break;
                case 2:
                    keyboardPanel.showOverview();
                    break;
                case 3:
                    keyboardPanel.showEmpty();
                    break;
                default:
                    break;
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshModSource() {
        if(editorTrackB == null)
            return;
        try {
            com.jalvilix.audio.panels.Chorus panel = editorTrackB;

            if(extendedMode) {
                com.jalvilix.audio.effect.GridPatch active = currentGrid();
                // Outside extended mode any override from paramByte is ignored, so the panel
                // always shows the stored value of parameter 3. Byte 0 equal to 1 sets the table
                // flag in both branches.
                byte value = paramByte(3, active);
                // -128 means no override, fall back to the stored parameter
                int intValue = value == -128 ? active.params.getValue(3) : value;
                boolean tableFlag = active.params.getByte(0) == 1;
                panel.showValue(intValue, tableFlag);
            } else {
                com.jalvilix.audio.effect.GridPatch active = currentGrid();
                boolean tableFlag = active.params.getByte(0) == 1;
                int intValue = active.params.getValue(3);
                panel.showValue(intValue, tableFlag);
            }
        }catch(RuntimeException e) {
            return;
        }
    }

    void refreshVoiceToggles() {
        // Unlike the other refresh methods this has no try/catch. A failing currentGrid() or a
        // params object that is not a ParamTable throws to the caller.
        com.jalvilix.audio.panels.ControlPanel2 panelControlsA = controlPanel;

        if(panelControlsA == null)
            return;

        com.jalvilix.audio.effect.GridPatch active = currentGrid();
        com.jalvilix.audio.data.ParamTable params = (com.jalvilix.audio.data.ParamTable)active.params;
        byte value1 = params.getByte(26);
        boolean flag1 = params.getByte(27) == 1 ? true : false;
        byte value2 = params.getByte(33);
        // && binds tighter than ||, so this reads (byte 26 == 5 and byte 27 == 1) or byte 33 is 0
        // or 1. For example, 26=5, 27=0, 33=2 leaves the toggle unhighlighted.
        if(value1 == 5 && flag1 || value2 == 1 || value2 == 0)
            panelControlsA.voiceToggle.setHighlighted(true);
        else
            panelControlsA.voiceToggle.setHighlighted(false);
    }

    void refreshInstrumentToggle() {
        com.jalvilix.audio.panels.ControlPanel2 panelControlsA = controlPanel;

        if(panelControlsA == null)
            return;

        // Highlighted only when byte 29 is 5 and byte 30 is 1. Like refreshVoiceToggles,
        // exceptions are not caught here.
        com.jalvilix.audio.effect.GridPatch active = currentGrid();
        com.jalvilix.audio.data.ParamTable params = (com.jalvilix.audio.data.ParamTable)active.params;
        byte value1 = params.getByte(29);
        boolean flag1 = params.getByte(30) == 1 ? true : false;
        if(value1 == 5 && flag1)
            panelControlsA.instrumentToggle.setHighlighted(true);
        else
            panelControlsA.instrumentToggle.setHighlighted(false);
    }

    void refreshTitle() {
        com.jalvilix.audio.panels.ControlPanel2 panel = controlPanel;
        if(panel == null)
            return;
        try {
            com.jalvilix.audio.effect.GridPatch active = currentGrid();
            panel.setTitle(active.getTitle());
        }catch(RuntimeException e) {}
    }

    public void refreshSliderValue() {
        com.jalvilix.audio.panels.ControlPanel2 panel = controlPanel;
        if(panel == null)
            return;
        try {
            boolean flag = !isAtEnd();
            com.jalvilix.audio.effect.GridPatch active = currentGrid();
            // selectedIndex starts at -1, so laneRefs[-1] throws until a lane is chosen. The catch
            // then leaves the editor state unchanged.
            panel.laneEditor.setState(editMode3, flag, active.laneRefs[selectedIndex].count > 0);
        }catch(RuntimeException e) {
            return;
        }
    }

    public void refreshSelectedWave() {
        com.jalvilix.audio.panels.ControlPanel2 panel = controlPanel;
        if(panel == null)
            return;
        try {
            com.jalvilix.audio.effect.GridPatch active = currentGrid();
            int selectedSlot = selectedItem;
            com.jalvilix.audio.effect.Lane data = null;
            // When the grid is not editable, data stays null and the editor gets a null lane with
            // the current slot. The cast assumes the selected lane reference holds a Lane array.
            if(isEditable()) {
                com.jalvilix.audio.effect.Lane[] sequence = (com.jalvilix.audio.effect.Lane[]) active.laneRefs[selectedIndex].data;
                data = sequence[selectedSlot];
            }
            panel.laneEditor.setLane(data, selectedSlot);
        }catch(RuntimeException e) {}
    }

    public void reloadPanel() {
        refreshControls(true);
    }

    /**
     * Same pattern as the main section, but with two sliders. All three mode buttons get both
     * sliders, and the third value button is bound to the panel instead of a slider.
     */
    private void bindSliderPanelB(com.jalvilix.audio.panels.ControlPanel2 panelControlsB) {
        VerticalSeekBar sliderB = panelControlsB.auxSliderA;
        sliderB.setMaximum(100);
        sliderB.setOnValueChangeListener(new AuxSliderAListener(this, sliderB));
        panelControlsB.auxSection.firstValueButton.setOnClickListener(new AuxSliderAClickListener(this, sliderB));
        panelControlsB.auxSection.firstValueButton.setOnLongClickListener(new AuxSliderALongClickListener(this, sliderB));

        VerticalSeekBar sliderC = panelControlsB.auxSliderB;
        sliderC.setMaximum(100);
        sliderC.setOnValueChangeListener(new AuxSliderBListener(this, sliderC));
        panelControlsB.auxSection.secondValueButton.setOnClickListener(new AuxSliderBClickListener(this, sliderC));
        panelControlsB.auxSection.secondValueButton.setOnLongClickListener(new AuxSliderBLongClickListener(this, sliderC));

        panelControlsB.auxSection.firstModeButton.setOnClickListener(new AuxModeAClickListener(this, panelControlsB, sliderB, sliderC));
        panelControlsB.auxSection.secondModeButton.setOnClickListener(new AuxModeBClickListener(this, panelControlsB, sliderB, sliderC));
        panelControlsB.auxSection.thirdModeButton.setOnClickListener(new AuxModeCClickListener(this, panelControlsB, sliderB, sliderC));

        panelControlsB.auxSection.thirdValueButton.setOnClickListener(new AuxThirdValueClickListener(this, panelControlsB));

        panelControlsB.auxSection.firstToggle.setOnCheckedChangeListener(new FirstToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.firstToggle.setOnClickListener(new FirstToggleClickListener(this));
        panelControlsB.auxSection.secondToggle.setOnCheckedChangeListener(new SecondToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.secondToggle.setOnClickListener(new SecondToggleClickListener(this, panelControlsB));
        panelControlsB.auxSection.thirdToggle.setOnCheckedChangeListener(new ThirdToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.thirdToggle.setOnClickListener(new ThirdToggleClickListener(this, panelControlsB));
        panelControlsB.auxSection.fourthToggle.setOnCheckedChangeListener(new FourthToggleCheckedListener(this, panelControlsB));
        panelControlsB.auxSection.fourthToggle.setOnClickListener(new FourthToggleClickListener(this));
    }

}
