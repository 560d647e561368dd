/*
 * Mirrors a compound button's checked state into the selected field of the given TogglePanel on
 * every change, so the field always matches the button's last state.
 */
package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.TogglePanel;

   class EditFlagCheckListener implements CompoundButton.OnCheckedChangeListener {
      final MixerPanel screen;
      final TogglePanel panel;

      EditFlagCheckListener(MixerPanel mixer, TogglePanel tp) {
         screen = mixer;
         panel = tp;
      }

      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
         panel.selected = isChecked;
      }
   }
