/*
 * Mirrors a compound button's checked state into the stepChecked field of the channels object held
 * by the given ControlPanel2 each time that state changes.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

   class ChannelUToggleListener implements CompoundButton.OnCheckedChangeListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      ChannelUToggleListener(MixerPanel mixer, ControlPanel2 panel) {
         screen = mixer;
         channel = panel;
      }

      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
         channel.channels.stepChecked = z;
      }
   }
