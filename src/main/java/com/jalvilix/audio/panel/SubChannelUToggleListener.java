/*
 * Mirrors a compound button's checked state into the uFlag field of the given panel's toggles each
 * time that state changes.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

   class SubChannelUToggleListener implements CompoundButton.OnCheckedChangeListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      SubChannelUToggleListener(MixerPanel mixer, ControlPanel2 panel) {
         screen = mixer;
         channel = panel;
      }

      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
         channel.toggles.uFlag = z;
      }
   }
