package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.ControlPanel2;

   class AuxModeCClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;
      final VerticalSeekBar sliderOne;
      final VerticalSeekBar sliderTwo;

      AuxModeCClickListener(MixerPanel mixer, ControlPanel2 panel, VerticalSeekBar one, VerticalSeekBar two) {
         screen = mixer;
         channel = panel;
         sliderOne = one;
         sliderTwo = two;
      }

      /**
       * sets toggle index 2 on the channel panel, then mode 2 on the screen, and only then
       * refreshes both sliders
       */
      public void onClick(View view) {
         channel.toggles.setIndex(2);
         screen.setBankIndex(2);
         sliderOne.refresh();
         sliderTwo.refresh();
      }
   }
