package com.jalvilix.audio.panel;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

public class MixerPanel extends com.jalvilix.audio.effect.ParamSender implements com.jalvilix.midi.core.MidiListener
{
   public static boolean stepMarkersVisible = true;

   static final int[] channelIndexes = new int[] { 0, 1, 2, 3, 4, 5 };

   static final int[] bankIndexes = new int[] { 0, 1, 2, 3, 4, 5 };

   static final int[] noteLengthValues = new int[] { 0, 1, 2, 3, 4, 5 };

   static final int[] bankIndexes2 = new int[] { 0, 1, 2, 3 };

   static final int[] cellIndexes = new int[] { 0, 1, 2, 3 };

   static final int[] envelopeIndexes = new int[] { 0, 1, 2, 3 };

   public static boolean autoApplyEnabled     = true;
   public static boolean clockSyncEnabled     = true;
   public static boolean listenersActive      = true;
   public static boolean linkedEnvelopes      = true;
   public static boolean autoTimerEnabled     = true;

   com.jalvilix.audio.panel.view.SequencePanel sequencePanel;
   com.jalvilix.audio.panel.view.BankButton[] stepBanks;
   public com.jalvilix.audio.panels.MasterSectionView envelopeModel;
   public com.jalvilix.audio.panels.ControlPanel2 controlPanel;
   com.jalvilix.audio.panel.view.EffectPanel effectPanel;
   com.jalvilix.audio.panel.view.BankButton[] bankButtons;
   com.jalvilix.audio.panel.view.InsertPanel insertPanel;
   com.jalvilix.audio.panel.view.ArpeggioController arpeggioController;
   com.jalvilix.audio.panel.view.MenuPanel sourceMenu;
   com.jalvilix.audio.panels.ActionButton[] channelTabs;
   com.jalvilix.audio.panel.view.ChannelRow[] channelRows;
   public com.jalvilix.audio.panel.view.FaderStrip[] faderStrips;
   com.jalvilix.audio.panels.ActionButton[] keyViews;
   public com.jalvilix.audio.panel.view.TrackPanel trackPanel;
   com.jalvilix.audio.panel.view.PatternPanel patternPanel;
   com.jalvilix.audio.panel.view.DisplayPanel displayPanel;
   com.jalvilix.audio.panels.ControlPanel controlPanelView;
   com.jalvilix.audio.panels.DualButtonPanel buttonPanel;
   public com.jalvilix.audio.panel.view.RoutingPanel routingPanel;
   com.jalvilix.audio.panel.view.EnvelopePanel envelopePanel;
   com.jalvilix.audio.panels.Filter[] gainStates;
   com.jalvilix.audio.panels.Filter[] panStates;
   com.jalvilix.audio.panels.Filter[] masterRows;
   com.jalvilix.audio.panels.Filter[] auxRows;
   com.jalvilix.audio.panel.view.AutomationRow[] automationRows;
   public com.jalvilix.audio.panel.view.WheelView leftWheelView;
   public com.jalvilix.audio.panel.view.WheelView rightWheelView;
   com.jalvilix.audio.panel.view.DialPanel dialPanel;
   public com.jalvilix.audio.panel.view.MenuPanel mainMenu;
   public com.jalvilix.audio.panels.SetInfoPanel setInfoPanel;
   com.jalvilix.audio.panel.view.StepCell[] stepCells;
   public boolean active2;
   public boolean stepStatesShown;
   com.jalvilix.audio.panel.view.DialSelector dialSelector;
   com.jalvilix.audio.panel.view.DisplayPanel secondaryDisplay;
   com.jalvilix.audio.panel.view.MenuPanel targetMenu;
   com.jalvilix.audio.panel.view.BankButton[] keyboardRows;
   com.jalvilix.audio.panel.view.NotePanel notePanel;
   com.jalvilix.audio.panels.ActionButton[] padViews;
   com.jalvilix.audio.panel.view.KeyButton[] noteButtons;
   com.jalvilix.audio.panel.view.TempoPanel tempoPanel;
   public boolean holdEnabled;
   public boolean latchEnabled;
   boolean extendedMode;
   public boolean linkEnabled;
   public int lastIndex;
   public boolean suppressed;
   PanelRefresher panelRefresher;
   com.jalvilix.audio.panels.Channel channelView;
   int visibleSections = 3;
   int effectColumns = 4;
   public int selectedIndex = -1;
   public int pageOffset = 0;
   boolean detailsEnabled = true;
   boolean compactControls = false;
   boolean controlEditMode = false;
   public int pageIndex = 0;
   public int rowIndex = 0;
   public int columnIndex = 0;
   boolean overviewShown = false;
   boolean detailMode = false;
   int queueLength = 0;
   public boolean recordArmed = false;
   public boolean soloActive = false;
   public int tempoDivision = 4;
   boolean dialLabelsShown = false;
   boolean highlightPending = false;
   public int transposeMode = 0;
   /**
    * The layout mode is fixed from the static flag when the panel is constructed.
    */
   public int layoutMode = MixerPanel.largeLayout ? 2 : 0;
   int leftColumns = 2;
   int rightColumns = 2;
   boolean bankLocked = false;
   public int clickCount = 0;
   int gridColumns = 4;
   int fourthStep = 0;
   boolean levelLinkEnabled = false;
   int defaultSlot = 1;
   public int bankSize = 24;
   public int barOffset = 0;
   /**
    * A single instance is created per panel and posted each time the panel hides.
    */
   final Runnable deferredUpdate = new com.jalvilix.audio.panel.DeferredUpdateRunnable(this);
   boolean deferredUpdate2 = false;

   public void bindControls(final com.jalvilix.audio.panels.ControlPanel panel, final com.jalvilix.audio.panels.DualButtonPanel buttons)
   {
      panel.panelView.setOnClickListener(new com.jalvilix.audio.panel.PanelClickListener(this, panel));
      
      final HorizontalSeekBar volumeSeekBar = panel.volumeSeekBar;
      // The volume bar's range has to match the values produced by toStoredValue, which are
      // written to it later.
      volumeSeekBar.setMaximum(9790);
      volumeSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.VolumeSeekChangeListener(this));

      panel.loopButton.setOnClickListener(new com.jalvilix.audio.panel.LoopClickListener(this));
      panel.loopButton.setOnLongClickListener(new com.jalvilix.audio.panel.LoopLongClickListener(this));
      
      panel.quantizeButton.setOnClickListener(new com.jalvilix.audio.panel.QuantizeClickListener(this));
      panel.quantizeButton.setOnLongClickListener(new com.jalvilix.audio.panel.QuantizeLongClickListener(this));

      final HorizontalSeekBar levelSeekBar = panel.levelSeekBar;
      // Paired with the swing-50 mapping in refreshParameters.
      levelSeekBar.setMaximum(25);
      levelSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.LevelSeekListener(this, panel));
      
      panel.downButton.setOnClickListener(new com.jalvilix.audio.panel.DownClickListener(this, panel));
      panel.upButton.setOnClickListener(new com.jalvilix.audio.panel.UpClickListener(this, panel));

      final com.jalvilix.audio.panels.ToggleCell[] slotArray = panel.slotArray;
      final int length = slotArray.length;

      for (int i = 0; i < length; ++i)
      {
         final com.jalvilix.audio.panels.ToggleCell cell = slotArray[i];
         cell.checkBox.setOnCheckedChangeListener(new com.jalvilix.audio.panel.ToggleCheckListener(this, cell));
         // Each slot's click listener gets its own array index as the slot number.
         cell.checkBox.setOnClickListener(new com.jalvilix.audio.panel.SlotClickListener(this, i));
      }
      
      panel.nudgeLeftButton.setOnClickListener(new com.jalvilix.audio.panel.NudgeLeftClickListener(this, panel));
      panel.nudgeRightButton.setOnClickListener(new com.jalvilix.audio.panel.NudgeRightClickListener(this, panel));

      panel.optionButtonOne.setOnClickListener(new com.jalvilix.audio.panel.OptionOneClickListener(this));
      panel.optionButtonOne.setOnLongClickListener(new com.jalvilix.audio.panel.OptionOneLongClickListener(this));
      panel.optionButtonTwo.setOnClickListener(new com.jalvilix.audio.panel.OptionTwoClickListener(this));
      panel.optionButtonTwo.setOnLongClickListener(new com.jalvilix.audio.panel.OptionTwoLongClickListener(this));
      panel.optionButtonThree.setOnClickListener(new com.jalvilix.audio.panel.OptionThreeClickListener(this));
      panel.optionButtonThree.setOnLongClickListener(new com.jalvilix.audio.panel.OptionThreeLongClickListener(this));
      panel.optionButtonFour.setOnClickListener(new com.jalvilix.audio.panel.OptionFourClickListener(this));
      panel.optionButtonFour.setOnLongClickListener(new com.jalvilix.audio.panel.OptionFourLongClickListener(this));
      panel.optionButtonFive.setOnClickListener(new com.jalvilix.audio.panel.OptionFiveClickListener(this));
      panel.optionButtonFive.setOnLongClickListener(new com.jalvilix.audio.panel.OptionFiveLongClickListener(this));
      panel.optionButtonSix.setOnClickListener(new com.jalvilix.audio.panel.OptionSixClickListener(this));
      panel.optionButtonSix.setOnLongClickListener(new com.jalvilix.audio.panel.OptionSixLongClickListener(this));

      final HorizontalSeekBar gainSeekBar = panel.gainSeekBar;
      // Paired with the stepCount-1 mapping used in refreshParameters and refreshVoiceDisplay.
      gainSeekBar.setMaximum(15);
      gainSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.GainSeekListener(this, panel));
      
      panel.tapButton.setOnClickListener(new com.jalvilix.audio.panel.TapClickListener(this));
      panel.resetButton.setOnClickListener(new com.jalvilix.audio.panel.ResetClickListener(this));

      final HorizontalSeekBar firstSeekBar = panel.firstSeekBar;
      // Paired with the +100 offset applied in refreshSliders.
      firstSeekBar.setMaximum(200);
      firstSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.FirstSeekListener(this, firstSeekBar));
      panel.firstText.setOnClickListener(new com.jalvilix.audio.panel.FirstTextClickListener(this, firstSeekBar));
      panel.firstText.setOnLongClickListener(new com.jalvilix.audio.panel.FirstTextLongClickListener(this, firstSeekBar));

      final HorizontalSeekBar secondSeekBar = panel.secondSeekBar;
      secondSeekBar.setMaximum(100);
      secondSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.SecondSeekListener(this, panel, secondSeekBar));
      panel.secondText.setOnClickListener(new com.jalvilix.audio.panel.SecondTextClickListener(this, secondSeekBar));
      panel.secondText.setOnLongClickListener(new com.jalvilix.audio.panel.SecondTextLongClickListener(this, secondSeekBar));

      final HorizontalSeekBar thirdSeekBar = panel.thirdSeekBar;
      thirdSeekBar.setMaximum(200);
      thirdSeekBar.setOnValueChangeListener(new com.jalvilix.audio.panel.ThirdSeekListener(this, thirdSeekBar, panel));

      panel.lastButton.setOnClickListener(new com.jalvilix.audio.panel.LastClickListener(this));

      buttons.setup();
      
      buttons.thirdButton.setOnClickListener(new com.jalvilix.audio.panel.ThirdButtonClickListener(this, buttons));
      buttons.fourthButton.setOnClickListener(new com.jalvilix.audio.panel.FourthButtonClickListener(this, buttons));
      
      buttons.primaryButton.setOnClickListener(new com.jalvilix.audio.panel.PrimaryButtonClickListener(this, buttons));
      buttons.secondaryButton.setOnClickListener(new com.jalvilix.audio.panel.SecondaryButtonClickListener(this, buttons));
      
      panel.setSelectedSlot(defaultSlot);

      // The field is assigned before the refresh calls below. Each of them returns early while
      // controlPanelView is null.
      controlPanelView = panel;
      // The default slot is selected first, then slot 0 is unlatched after it.
      controlPanelView.slotArray[0].setLatched(false);
      buttonPanel = buttons;

      // These run last so the newly bound controls start out showing the current model values.
      refreshParameters();
      refreshSliders();
      refreshToggles();
   }

   public void unbindControls()
   {
      // After unbinding, every refresh method that checks controlPanelView does nothing.
      // buttonPanel is cleared together with it.
      controlPanelView = null;
      buttonPanel = null;
   }
   
   void refreshToggles()
   {
      if (controlPanelView != null)
      {
         try
         {
            controlPanelView.setControlsEnabled(!disabled);
            // buttonPanel is not checked separately; it is bound and unbound together with
            // controlPanelView. Any exception is swallowed.
            buttonPanel.setControlsEnabled(!disabled);
         }
         catch (final RuntimeException e) {/**/}
      }
   }

   void refreshSliders()
   {
      if (controlPanelView != null)
      {
         try
         {
            // The first and third seek bars run from 0 to 200 and show offsets of -100 to 100. An
            // offset of -30 sits at 70.
            controlPanelView.firstSeekBar.setCurrentValue(firstOffset + 100);
            // The second seek bar is unshifted: its range of 0 to 100 is the offset itself.
            controlPanelView.secondSeekBar.setCurrentValue(secondOffset);
            controlPanelView.thirdSeekBar.setCurrentValue(thirdOffset + 100);
         }
         catch (final RuntimeException e) {/**/}
      }
   }

   void refreshVoiceDisplay()
   {
      if (controlPanelView != null)
      {
         try
         {
            final int n = model.stepCount;
            controlPanelView.setStepCount(n);
            // This uses the same stepCount-1 mapping as in refreshParameters.
            controlPanelView.gainSeekBar.setCurrentValue(n - 1);
         }
         catch (final RuntimeException e) {/**/}
      }
   }
   
   public void setLevelView(final com.jalvilix.audio.panels.Channel channel)
   {
      channelView = channel;
   }

   public void clearLevelView()
   {
      channelView = null;
   }

   public void refreshLevelDisplays()
   {
      updateLevelDisplays(true, true);
   }

   public void updateLevelDisplays(final boolean updateSlider, final boolean updateChannel)
   {
      if (controlPanelView != null || channelView != null)
      {
         try
         {
            if (extendedMode)
            {
               final short levelL = readShort(1, model.levelParamIndex);
               
               // a stored value of -32640 means no override, so the current value is shown
               float modelValue;
               if (levelL == -32640)
               {
                  modelValue = currentValue();
               }
               else
               {
                  // Stored levels are in tenths, so 125 is shown as 12.5.
                  modelValue = levelL / 10.0f;
               }
   
               final int sliderValue = toStoredValue(modelValue);
               
               if (controlPanelView != null)
               {
                  controlPanelView.setValue(modelValue);
                  if (updateSlider)
                  {
                     // updateSlider false leaves the volume bar where it is. The text value is
                     // still updated.
                     controlPanelView.volumeSeekBar.setCurrentValue(sliderValue);
                  }
               }

               final com.jalvilix.audio.panels.Channel channel = channelView;
               if (channel != null && updateChannel)
               {
                  channel.setLevel(modelValue);
                  channel.seekBar.setProgress(sliderValue);
               }
            }
            else
            {
               final float modelValue = currentValue();
               final int sliderValue = toStoredValue(modelValue);
   
               if (controlPanelView != null)
               {
                  controlPanelView.setValue(modelValue);
                  if (updateSlider)
                  {
                     controlPanelView.volumeSeekBar.setCurrentValue(sliderValue);
                  }
               }

               final com.jalvilix.audio.panels.Channel channel = channelView;
               if (channel != null && updateChannel)
               {
                  channel.setLevel(modelValue);
                  channel.seekBar.setProgress(sliderValue);
               }
            }
         }
         catch (final RuntimeException e) {/**/}
      }
      
      if (envelopePanel != null)
      {
         try
         {
            // The envelope panel follows the current value in both modes, even when no control or
            // channel view is bound.
            envelopePanel.setValue(currentValue());
         }
         catch (final RuntimeException e) {/**/}
      }
   }
   
   void refreshButtons()
   {
      if (controlPanelView != null)
      {
         try
         {
            final boolean[] stepFlags = stepFlags();
   
            final com.jalvilix.audio.panels.ToggleCell[] cells = controlPanelView.slotArray;
            final int length = cells.length;
   
            for (int i = 0; i < length; ++i)
            {
               // stepFlags must have at least as many entries as there are cells. A shorter array
               // throws, the exception is swallowed, and the mode switch below is skipped.
               cells[i].setActive(stepFlags[i]);
            }
   
            // Only cell 3 is overridden: cleared and unlatched for 3, 6 or 12, latched for 4, 8 or
            // 16. Any other value keeps what the loop set. At least four cells are required.
            switch (modeBits())
            {
               case 3:
               case 6:
               case 12:
                  cells[3].setActive(false);
                  cells[3].setLatched(false);
                  break;
               case 4:
               case 8:
               case 16:
                  cells[3].setLatched(true);
                  break;
            }
         }
         catch (final RuntimeException e) {/**/}
      }
   }

   public void refreshParameters()
   {
      if (controlPanelView != null)
      {
         final com.jalvilix.audio.effect.MixerModel model = getModel();
         final float value = currentValue();
         final int swing = model.swing;
         final int stepCount = model.stepCount;
         final int beatUnit = model.beatUnit;
         final int beatGroup = model.beatGroup;

         controlPanelView.setState(value, swing, stepCount, beatUnit, beatGroup);
         controlPanelView.volumeSeekBar.setCurrentValue(toStoredValue(value));
         // The level bar, with a maximum of 25, shows swing minus 50, so swing 50 to 75 maps to 0
         // to 25.
         controlPanelView.levelSeekBar.setCurrentValue(swing - 50);
         refreshButtons();
         // The gain bar, with a maximum of 15, shows stepCount minus 1, so step counts 1 to 16 map
         // to 0 to 15.
         controlPanelView.gainSeekBar.setCurrentValue(stepCount - 1);
      }
   }

   @Override public void onActiveChanged(final boolean state)
   {
      super.onActiveChanged(state);

      setRunning(true);

      refreshTimerViews();
      refreshTempoPanel();
      refreshTransportButtons();
   }

   @Override public void applyEnabledState(final boolean newState, final boolean notifyUi)
   {
      // The mode is captured before the super call. The bank and step states are refreshed only if
      // the call left the mode unchanged.
      final int m = mode;

      super.applyEnabledState(newState, notifyUi);

      refreshTransportButtons();

      if (mode == m && running && !suppressed)
      {
         updateBank();
         refreshStepStates();
      }
   }

   @Override protected void onFocusChanged(final boolean showPanel, final boolean fromUser)
   {
      // The queue count is read before the super call, so the check reflects the queue as it was
      // on entry.
      final boolean hadQueued = recordQueue.count() > 0;

      super.onFocusChanged(showPanel, fromUser);

      if (!showPanel && running && !suppressed)
      {
         updateBank();
         refreshStepStates();
      }
      else if (hadQueued)
      {
         refreshStepStates();
      }

      refreshTransportButtons();

      if (!fromUser)
      {
         // Only focus changes not made by the user start the hide countdown.
         new com.jalvilix.util.timer.CountdownTimer(50, new com.jalvilix.audio.panel.HideTimeoutTask(this));
      }
   }

   @Override public void onPanelShown(final boolean show, final boolean fromUser)
   {
      // Visibility is captured before the super call. Timers and tempo are refreshed only when the
      // panel was not visible before.
      final boolean showing = visible;

      super.onPanelShown(show, fromUser);

      if (showing == false)
      {
         refreshTimerViews();
         refreshTempoPanel();
      }
   }

   @Override protected void onPanelHidden(final boolean show, final boolean fromUser)
   {
      super.onPanelHidden(show, fromUser);

      final com.jalvilix.audio.panels.SetInfoPanel setInfoPanel = this.setInfoPanel;
      if (setInfoPanel != null)
      {
         // The update is queued through the title view instead of run inline. The same Runnable
         // instance is reused each time.
         setInfoPanel.titleText.post(deferredUpdate);
      }
   }

   @Override public void onSelectionChanged(final boolean immediate)
   {
      final int m = mode;

      super.onSelectionChanged(immediate);

      if (mode == m && running && !suppressed)
      {
         updateBank();
         refreshStepStates();
      }
   }

   @Override protected void onReset()
   {
      setSelectedStep(0, false, false);
   }

   @Override
   public void onUpdate()
   {
      super.onUpdate();

      refreshTransportButtons();

      if (running)
         refreshStepStates();
   }

   @Override
   protected void onPatchChanged(final com.jalvilix.audio.effect.MixerModel newSet, final int newMode, final int newAlgorithm)
   {
      final com.jalvilix.audio.effect.MixerModel oldSet = model;

      super.onPatchChanged(newSet, newMode, newAlgorithm);

      // This compares references: the full refresh runs only when a different model object was
      // installed.
      if (model != oldSet)
      {
         if (extendedMode)
            syncLevelDisplay(false);

         if (active2 == false)
            setPanelFlags(0, false);

         if (disabled == false)
            refreshTrackLabels();

         // If the remembered step lies beyond the new step count, it and all wheel positions go
         // back to 0. For example, stepCount 8 with fourthStep 10 resets, since 8 < 11.
         if (model.stepCount < fourthStep + 1)
         {
            fourthStep = 0;
            if (leftWheelView != null)
               leftWheelView.setPosition(0, lastIndex);
            if (rightWheelView != null)
               rightWheelView.setPosition(0, lastIndex);
            if (this.dialPanel != null)
               this.dialPanel.setPosition(0, lastIndex);
         }

         refreshMainStrip();

         selectIndex(0, false, false);

         setLinked(false, false);
         refreshKeyLabels();

         if (selectedIndex != -1)
            resetSelection();

         refreshEnvelopeModel();
         refreshMasterRows();
         refreshEffectColumns();
         refreshEffectPanel();
         refreshDetailView();
         refreshOverview();
         refreshControlViews();
         refreshControlValues();
         refreshDisplayPanel();
         refreshPatternPanel();
         refreshDialPanel();
         refreshDialLabels();
         refreshListenerViews();
         refreshClockViews();
         refreshGrid(true);
         refreshFrames(true);
         refreshBars();
         refreshQuantize();
         refreshQueue(false);
         refreshPlayback();
         refreshJumps();
         refreshLoop();
         refreshHighlights(true);
         refreshLevelLinks();
         refreshHeader();
         refreshIndicators();
         refreshStepGrid();
         refreshSubSteps();
         refreshSlots();
         refreshRows();
         refreshChannelButtons();

         final com.jalvilix.audio.panel.view.DialPanel dialPanel = this.dialPanel;
         if (dialPanel != null)
            dialPanel.setBank(model.selectedBank);

         refreshTrackStates();
         refreshPatterns();

         if (controlEditMode)
            refreshControlPanel();

         refreshBankButtons();
         refreshPageOffset();
         refreshChannelRows();
         refreshChannelTabs();
         refreshRightWheel();

         if (detailMode)
            refreshDetails();

         refreshSecondaryDisplay();
         refreshColumnIndex();
         refreshRowIndex();
         refreshPageIndex();
         refreshControlPanelView();
         refreshSolo();
         refreshRecordArm();
         refreshTempoDivision();
         refreshQueueLength();
         refreshSetInfoPanel();
         refreshCellSelectors();
         refreshSubBankSelectors();
         refreshBankSelectors();
         refreshTrackPanel();
         refreshEnvelopeSelectors();
         refreshNoteLengths();
         refreshParameters();
         // The volume bar was already set by refreshParameters, so only the text and the channel
         // view are updated here.
         updateLevelDisplays(false, true);
         panelRefresher.refresh(true);
      }

      // The bank is updated unless suppressed, but always when the transport state is 0. Step
      // states are refreshed even when the model did not change.
      if (!suppressed || transport.state == 0)
         updateBank();
      refreshStepStates();
   }
   
   public void refreshAllDisplays()
   {
      if (extendedMode)
         syncLevelDisplay(false);
      refreshKeyLabels();
      if (selectedIndex != -1)
         resetSelection();
      refreshEnvelopeModel();
      refreshMasterRows();
      refreshEffectColumns();
      refreshEffectPanel();
      refreshDetailView();
      refreshOverview();
      refreshControlViews();
      refreshControlValues();
      refreshDisplayPanel();
      refreshPatternPanel();
      refreshDialPanel();
      refreshDialLabels();
      refreshListenerViews();
      refreshGrid(true);
      refreshFrames(true);
      refreshBars();
      refreshQuantize();
      refreshQueue(false);
      refreshStepGrid();
      refreshSlots();
      refreshRows();
      refreshChannelButtons();

      final com.jalvilix.audio.panel.view.DialPanel dialPanel = this.dialPanel;
      if (dialPanel != null)
         dialPanel.setBank(model.selectedBank);

      refreshPatterns();
      refreshCellSelectors();
      refreshSubBankSelectors();
      refreshBankSelectors();
      refreshNoteLengths();
   }

   @Override public void onSelectionIndexChanged(final int index)
   {
      // The previous channel is read before the super call. The full refresh runs only if the call
      // changed it.
      final int previousIndex = selectedChannel;

      super.onSelectionIndexChanged(index);

      if (previousIndex != selectedChannel)
      {
         selectIndex(0, false, false);

         refreshKeyLabels();
         refreshEffectColumns();
         refreshEffectPanel();
         refreshDetailView();
         refreshOverview();
         refreshDialPanel();
         refreshDialLabels();

         final com.jalvilix.audio.panel.view.RoutingPanel routingPanel = this.routingPanel;
         if (routingPanel != null)
            routingPanel.refresh();
         if (controlEditMode)
            refreshControlPanel();
         if (arpeggioController != null)
            arpeggioController.panel.refresh();

         refreshLoop();
         refreshHighlights(true);
         refreshIndicators();
         refreshStepGrid();
         refreshChannelTabs();

         if (keyViews != null)
         {
            // Refreshing the old index as well clears its highlight. Each of these arrays must
            // cover both indexes.
            refreshKeyView(previousIndex);
            refreshKeyView(index);
         }
         if (channelTabs != null)
         {
            refreshChannelTab(previousIndex);
            refreshChannelTab(index);
         }
         if (noteButtons != null)
         {
            refreshNoteButton(previousIndex);
            refreshNoteButton(index);
         }
         if (padViews != null)
         {
            refreshPadView(previousIndex);
            refreshPadView(index);
         }
      }
      else
      {
         if (keyViews != null)
         {
            refreshKeyView(index);
         }
         if (channelTabs != null)
         {
            refreshChannelTab(index);
         }
         if (noteButtons != null)
         {
            refreshNoteButton(index);
         }
         if (padViews != null)
         {
            refreshPadView(index);
         }
      }
   }

   protected void applyIndexChange(final int index)
   {
      // This goes straight to the base handler and refreshes unconditionally. Unlike
      // onSelectionIndexChanged, it skips the per-index key, tab, note and pad views.
      super.onSelectionIndexChanged(index);

      selectIndex(0, false, false);

      refreshKeyLabels();
      refreshEffectColumns();
      refreshEffectPanel();
      refreshDetailView();
      refreshOverview();
      refreshDialPanel();
      refreshDialLabels();

      final com.jalvilix.audio.panel.view.RoutingPanel routingPanel = this.routingPanel;
      if (routingPanel != null)
         routingPanel.refresh();
      if (controlEditMode)
         refreshControlPanel();
      if (arpeggioController != null)
         arpeggioController.panel.refresh();

      refreshLoop();
      refreshHighlights(true);
      refreshIndicators();
      refreshStepGrid();
      refreshChannelTabs();
   }

   @Override public void onModeChanged(final int section)
   {
      // This follows the same pattern as the channel change: the full refresh runs only if the
      // super call changed the section.
      final int previousSection = currentSection;

      super.onModeChanged(section);

      if (previousSection != currentSection)
      {
         refreshControlViews();
         refreshControlValues();
         refreshDisplayPanel();
         refreshPatternPanel();

         if (selectedIndex != -1)
            resetSelection();

         refreshEnvelopeModel();
         refreshMasterRows();
         refreshSections();

         if (detailMode)
            refreshDetails();

         if (dialSelector != null)
            dialSelector.panel.refresh();

         refreshMeters();
         refreshLevelLinks();
         refreshPageIndex();

         if (keyboardRows != null)
         {
            refreshKeyboardRow(previousSection);
            refreshKeyboardRow(section);
         }
         if (bankButtons != null)
         {
            refreshBankButton(previousSection);
            refreshBankButton(section);
         }
         if (stepBanks != null)
         {
            refreshStepBank(previousSection);
            refreshStepBank(section);
         }

         refreshTimerViews();
      }
      else
      {
         if (keyboardRows != null)
         {
            refreshKeyboardRow(section);
         }
         if (bankButtons != null)
         {
            refreshBankButton(section);
         }
         if (stepBanks != null)
         {
            refreshStepBank(section);
         }
      }
   }

   protected void applyModeChange(final int section)
   {
      // This refreshes unconditionally and skips the per-section keyboard, bank and step-bank
      // views.
      super.onModeChanged(section);

      refreshControlViews();
      refreshControlValues();
      refreshDisplayPanel();
      refreshPatternPanel();
      if (selectedIndex != -1)
         resetSelection();
      refreshEnvelopeModel();
      refreshMasterRows();
      refreshSections();
      if (detailMode)
         refreshDetails();
      if (dialSelector != null)
         dialSelector.panel.refresh();
      refreshMeters();
      refreshLevelLinks();
      refreshPageIndex();
   }

   public void selectSlot(final int slot)
   {
      refreshChannelTab(slot);
      refreshInsertPanel();
      refreshTargetMenu();
      refreshSequencePanel();
      refreshButtonPanel();
      refreshVoice(slot);
      refreshStepMarkers();
      refreshVoiceMix(slot);
      refreshFaderStrips();
      refreshKeyView(slot);
      refreshOutputs();
      refreshAuxSend(slot);
      refreshAutoApplyViews();
      refreshNoteButton(slot);
      refreshNotePanel();
      refreshPadView(slot);
      refreshMainMenu();
      // The trailing 0 selects the primary source and target; selectSlotAlternate passes 1.
      refreshSlotSource(slot, 0);
      refreshSlotTarget(slot, 0);
   }

   public void selectSlotAlternate(final int slot)
   {
      refreshInsertPanel();
      refreshKeyboardRow(slot);
      refreshTargetMenu();
      refreshBankButton(slot);
      refreshSequencePanel();
      refreshStepBank(slot);
      refreshButtonPanel();
      refreshVoice(slot);
      refreshStepMarkers();
      refreshVoiceMix(slot);
      refreshFaderStrips();
      refreshOutputs();
      refreshAuxSend(slot);
      refreshAutoApplyViews();
      refreshNotePanel();
      refreshMainMenu();
      refreshSlotSource(slot, 1);
      refreshSlotTarget(slot, 1);
   }
   
   @Override public void onParameterChanged(final int channelIndex, final int paramIndex, final boolean changed, final boolean cancelled, final boolean fromUi)
   {
      super.onParameterChanged(channelIndex, paramIndex, changed, cancelled, fromUi);
      refreshAfterParameter(channelIndex);
   }

   private void refreshAfterParameter(final int channelIndex)
   {
      selectIndex(0, false, false);

      setLinked(false, true);

      refreshKeyLabels();
      refreshEffectColumns();
      refreshEffectPanel();
      refreshDetailView();
      refreshOverview();
      refreshDialPanel();
      refreshDialLabels();
      refreshListenerViews();
      refreshChain(true, 0);
      refreshAutomation(0);
      refreshAutomationValues(0);
      refreshLoop();
      refreshHighlights(true);
      refreshIndicators();
      refreshStepGrid();
      refreshChannelTabs();
      refreshStepRow(channelIndex);
      refreshQuantize();

      scheduleRepeat(mode);
   }

   @Override public void onParameterChangedFull(final int channelIndex, final int paramIndex, final boolean changed, final boolean cancelled, final boolean fromUi, final boolean runtime)
   {
      super.onParameterChangedFull(channelIndex, paramIndex, changed, cancelled, fromUi, runtime);
      refreshAfterParameterFull(channelIndex);
   }

   private void refreshAfterParameterFull(final int channelIndex)
   {
      refreshControlViews();
      refreshControlValues();
      refreshDisplayPanel();
      refreshPatternPanel();
      if (selectedIndex != -1)
         resetSelection();
      refreshEnvelopeModel();
      refreshMasterRows();
      refreshSections();
      refreshListenerViews();
      refreshChain(true, 1);
      refreshAutomation(1);
      refreshAutomationValues(1);
      refreshPageIndex();
      refreshRepeat();

      scheduleRepeat(mode);
   }

   @Override
   protected void onRangeChanged(final int step, final int channelIndex, final int value)
   {
      super.onRangeChanged(step, channelIndex, value);

      // The grid and arpeggio views follow only the channel at lastIndex; other channels update
      // only the repeat schedule.
      if (lastIndex == channelIndex)
      {
         refreshStepGrid();
         refreshArpeggioController();
         refreshStepRow(step);
      }

      scheduleRepeat(mode);
   }

   @Override
   protected void onValueChanged(final int step, final byte toggleState, final byte velocity, final boolean cancelled, final boolean fromUi)
   {
      super.onValueChanged(step, toggleState, velocity, cancelled, fromUi);

      if (step == selectedChannel)
      {
         refreshStepGrid();
         refreshArpeggioController();

         // A toggle state of -128 skips the source menu refresh.
         if (toggleState != -128)
            refreshSourceMenu();
      }
      refreshStepRow(step);

      scheduleRepeat(mode);
   }

   @Override protected void onOffsetChanged(final int velocity, final byte channelIndex, final boolean triggered)
   {
      super.onOffsetChanged(velocity, channelIndex, triggered);

      setLevel(channelIndex);

      scheduleRepeat(mode);
   }

   @Override protected void onToggleChanged(final int channelIndex, final byte toggleState, final byte velocity, final boolean running)
   {
      super.onToggleChanged(channelIndex, toggleState, velocity, running);

      // Notes go to the timers only when not busy and only for the current section.
      if (!isBusy())
      {
         if (channelIndex == currentSection)
            sendNoteToTimers(toggleState, true, true);
      }
   }

   @Override protected void onPositionChanged(final float pulseCount)
   {
      // The frame and half flag are read before the super call, which advances them. The
      // comparison below needs the values from before that call.
      final int prevFrame = frameIndex;
      final boolean prevHalf = hasFrame;

      super.onPositionChanged(pulseCount);

      try
      {
         final int currentFrame = frameIndex;

         // An update is due when the frame moved, or when the half flag dropped from true to false
         // within the same frame.
         final boolean needsUpdate = currentFrame != prevFrame || (prevHalf && !hasFrame);
         boolean didUpdate = false;
         if (needsUpdate)
         {
            // The flag is only set here; the deferred work itself is done elsewhere.
            if (listenersActive)
               deferredUpdate2 = true;

            // move the step indicators from the previous frame to the current one
            if (linkedEnvelopes)
            {
               final com.jalvilix.audio.panels.Filter[] gainStates = this.gainStates;
               if (gainStates != null)
               {
                  // Both frame numbers index these arrays, so each array needs an entry for every
                  // frame. An out-of-range index is swallowed by the outer catch, and the pad
                  // highlighting after it is then skipped.
                  gainStates[prevFrame].release();
                  gainStates[currentFrame].arm();
               }

               final com.jalvilix.audio.panels.Filter[] panStates = this.panStates;
               if (panStates != null)
               {
                  panStates[prevFrame].release();
                  panStates[currentFrame].arm();
               }

               final com.jalvilix.audio.panels.Filter[] masterRows = this.masterRows;
               if (masterRows != null)
               {
                  masterRows[prevFrame].release();
                  masterRows[currentFrame].arm();
               }

               final com.jalvilix.audio.panels.Filter[] auxRows = this.auxRows;
               if (auxRows != null)
               {
                  auxRows[prevFrame].release();
                  auxRows[currentFrame].arm();
               }
            }

            if (stepCells != null)
               updateProgress();

            if (clickCount == 1 && !extendedMode)
               refreshStepGrid();

            didUpdate = true;
         }

         final com.jalvilix.audio.panels.ActionButton[] keyViews = this.keyViews;
         final com.jalvilix.audio.panels.ActionButton[] padViews = this.padViews;
         if (keyViews != null || padViews != null)
         {
            // Flashing needs a frame change in this call, and no highlight may still be pending.
            // Each step lights pads at most once until they are released.
            if (didUpdate && autoApplyEnabled && visible && !highlightPending)
            {
               // light the pads of the tracks that play on this step
               final int modelStep = currentPage;
               // This local shadows the field and holds only whether the mode equals 1.
               final boolean transposeMode = this.transposeMode == 1;
               final int visibleCount = bankSize;
               final int trackOffset = visibleCount * barOffset;
               final int numTracks = trackCount;
               final com.jalvilix.audio.effect.MixerModel model = this.model;
               final boolean[] recordSelection = pendingFlags;

               for (int track = 0; track < numTracks; ++track)
               {
                  // In transpose mode the key row shows tracks 12 to 23 as keys 0 to 11. Tracks
                  // below 12 get a negative index and never reach a key view.
                  final int padIndex = transposeMode ? (track - 12) : track;
                  final com.jalvilix.audio.effect.EffectModule module = model.tracks[track];
                  final boolean inKeyRange = padIndex >= 0 && padIndex < 12;
                  // Pads show one bank of bankSize tracks starting at bankSize*barOffset. With 24
                  // and barOffset 1, tracks 24 to 47 map to pads 0 to 23.
                  final int dialIndex = track - trackOffset;
                  final boolean inPadRange = dialIndex >= 0 && dialIndex < visibleCount;

                  if (model.contains(module))
                  {
                     // A pad flashes when this track's cell at the current page and frame is
                     // active, or when the track is record-selected and the absolute step is a
                     // multiple of stepPeriod. For example, with stepCount 16, page 2 and frame 4
                     // the absolute step is 2*16+4 = 36, so a stepPeriod of 4 flashes and 5 does
                     // not. A stepPeriod of 0 throws ArithmeticException, which the outer catch
                     // swallows, ending this update early.
                     if (module.cells[modelStep][currentFrame].active || (recordSelection[track] && ((model.stepCount * modelStep + currentFrame) % stepPeriod) == 0))
                     {
                        if (inKeyRange && keyViews != null)
                           keyViews[padIndex].flash();
                        if (inPadRange && padViews != null)
                           padViews[dialIndex].flash();
                     }
                     // This is set for every track the model contains, even when nothing flashed.
                     // The release branch therefore runs once on a later pulse, and no new flash
                     // starts before then.
                     highlightPending = true;
                  }
                  else if (recordSelection[track] && ((model.stepCount * modelStep + currentFrame) % stepPeriod) == 0)
                  {
                     if (inKeyRange && keyViews != null)
                        keyViews[padIndex].flash();
                     if (inPadRange && padViews != null)
                        padViews[dialIndex].flash();
                     highlightPending = true;
                  }
               }
            }
            else if (highlightPending)
            {
               // release the lit pads once the second half of the step is reached
               if (!visible || (pulseCount - (int) pulseCount) >= 0.5f)
               {
                  final boolean transposeMode = this.transposeMode == 1;
                  final int visibleCount = bankSize;
                  final int trackOffset = visibleCount * barOffset;
                  final int numTracks = trackCount;

                  for (int track = 0; track < numTracks; ++track)
                  {
                     final int padIndex = transposeMode ? (track - 12) : track;
                     final int dialIndex = track - trackOffset;
                     // The release uses the same key and pad mapping as the flash. The in-range
                     // flags tell the releaser which of the two indexes it may use.
                     PadReleaser.release(keyViews, padIndex >= 0 && padIndex < 12, padIndex, padViews, dialIndex >= 0 && dialIndex < visibleCount, dialIndex);
                  }
                  highlightPending = false;
               }
            }
         }
      }
      catch (final RuntimeException e)
      {
      }
   }
}
