/*
 * Mirrors every checked change of its button into flagA on the ChannelPanel given at construction,
 * whether the change comes from a tap or from setChecked in code.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

   class FlagACheckedListener implements CompoundButton.OnCheckedChangeListener{
      final MixerPanel screen;
      final ChannelPanel settings;

      FlagACheckedListener(MixerPanel mixer, ChannelPanel panel) {
         screen = mixer;
         settings = panel;
      }

      /**
       * stores the checked state in flagA; no parameter is written here
       */
      public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
         settings.flagA = z;
      }
   }
