package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

   class AuxSliderBLongClickListener implements View.OnLongClickListener {
      final MixerPanel screen;
      final VerticalSeekBar slider;

      AuxSliderBLongClickListener(MixerPanel mixer, VerticalSeekBar bar) {
         screen = mixer;
         slider = bar;
      }

      public boolean onLongClick(View view) {
         // sends 0 through the slider's own listener as a user change so the parameter write runs
         slider.getSeekListener().onValueChanged(slider, 0, true);
         screen.refreshControls(false);
         slider.setValueText(String.valueOf(0));
         // consumes the long press
         return true;
      }
   }
