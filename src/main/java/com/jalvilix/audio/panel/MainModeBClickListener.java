package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.ControlPanel2;

   class MainModeBClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;
      final VerticalSeekBar sliderOne;
      final VerticalSeekBar sliderTwo;
      final VerticalSeekBar sliderThree;

      MainModeBClickListener(MixerPanel mixer, ControlPanel2 panel, VerticalSeekBar one, VerticalSeekBar two, VerticalSeekBar three) {
         screen = mixer;
         channel = panel;
         sliderOne = one;
         sliderTwo = two;
         sliderThree = three;
      }

      /**
       * page 4 is applied on the channel set before the screen selects it; the three sliders are
       * refreshed last, after both page changes
       */
      public void onClick(View view) {
         channel.channels.applyPage(4);
         screen.setPartIndex(4);
         sliderOne.refresh();
         sliderTwo.refresh();
         sliderThree.refresh();
      }
   }
