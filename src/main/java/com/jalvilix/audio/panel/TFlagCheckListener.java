/*
 * Mirrors a compound button's checked state into the tFlag field of the given panel's toggles each
 * time that state changes.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

   class TFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      TFlagCheckListener(MixerPanel mixer, ControlPanel2 panel)   {
         screen = mixer;
         channel = panel;
      }

      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
         channel.toggles.tFlag = z;
      }
   }
