package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

   class AuxSliderBClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final VerticalSeekBar slider;

      AuxSliderBClickListener(MixerPanel mixer, VerticalSeekBar bar) {
         screen = mixer;
         slider = bar;
      }

      /**
       * shows the raw slider position, with no byte cast and no parameter write
       */
      public void onClick(View view) {
         slider.setValueText(String.valueOf(slider.getValue()));
      }
   }
