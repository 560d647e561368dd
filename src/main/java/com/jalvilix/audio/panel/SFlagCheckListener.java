/*
 * Mirrors a compound button's checked state into the sFlag field of the given panel's toggles each
 * time that state changes.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

   class SFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      SFlagCheckListener(MixerPanel mixer, ControlPanel2 panel)   {
         screen = mixer;
         channel = panel;
      }

      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
         channel.toggles.sFlag = z;
      }
   }
