package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.ControlPanel2;

   class AuxModeAClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;
      final VerticalSeekBar sliderOne;
      final VerticalSeekBar sliderTwo;

      AuxModeAClickListener(MixerPanel mixer, ControlPanel2 panel, VerticalSeekBar one, VerticalSeekBar two) {
         screen = mixer;
         channel = panel;
         sliderOne = one;
         sliderTwo = two;
      }

      /**
       * sets toggle index 0 on the channel panel, then mode 0 on the screen, and only then
       * refreshes both sliders
       */
      public void onClick(View view) {
         channel.toggles.setIndex(0);
         screen.setBankIndex(0);
         sliderOne.refresh();
         sliderTwo.refresh();
      }
   }
