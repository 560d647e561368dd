package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

   class AuxSliderAClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final VerticalSeekBar slider;

      AuxSliderAClickListener(MixerPanel mixer, VerticalSeekBar bar) {
         screen = mixer;
         slider = bar;
      }

      /**
       * redraws the label from the current position with the same valueFor lookup as a drag;
       * nothing is written
       */
      public void onClick(View view) {
         GridPatch patch = screen.currentPatch();
         int progress = slider.getValue();
         slider.setValueText(((ParamTable) patch.host).valueFor(screen.bankIndex, progress));
      }
   }
