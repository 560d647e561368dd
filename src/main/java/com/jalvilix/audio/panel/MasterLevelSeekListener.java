/*
 * Writes user moves of a vertical slider into track parameter 3 of the mixer's selected track and
 * shows the value sent as the slider's text.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;

   class MasterLevelSeekListener extends VerticalSeekBarListener {
      final MixerPanel screen;
      final VerticalSeekBar slider;

      MasterLevelSeekListener(MixerPanel mixer, VerticalSeekBar bar) {
         super();
         screen = mixer;
         slider = bar;
      }

      @Override
      public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
         // Moves made from code are skipped, so setting the slider programmatically does not write
         // the parameter back.
         if (fromUser) {
            // Narrowing to byte wraps values above 127: for example, 200 becomes -56, and both the
            // parameter and the label get -56.
            byte byteValue = (byte) value;
            screen.setTrackParam(screen.selectedTrack, 3, byteValue, false, 5);
            slider.setValueText(String.valueOf(byteValue));
         }
      }
   }
