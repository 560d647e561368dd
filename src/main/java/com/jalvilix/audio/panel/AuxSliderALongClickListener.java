package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.params.ParamTable;

   class AuxSliderALongClickListener implements View.OnLongClickListener {
      final MixerPanel screen;
      final VerticalSeekBar slider;

      AuxSliderALongClickListener(MixerPanel mixer, VerticalSeekBar bar) {
         screen = mixer;
         slider = bar;
      }

      public boolean onLongClick(View view) {
         // sends the default 51 through the slider's own listener as a user change, so the same
         // parameter writes run as for a drag
         slider.getSeekListener().onValueChanged(slider, 51, true);
         screen.refreshControls(false);
         GridPatch patch = screen.currentPatch();
         // the label is set last, from the same 51
         slider.setValueText(((ParamTable) patch.host).valueFor(screen.bankIndex, 51));
         return true;
      }
   }
