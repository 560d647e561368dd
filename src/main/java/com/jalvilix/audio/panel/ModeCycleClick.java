/*
 * Writes a mode of 2 when checked or 1 when unchecked to a channel parameter of the mixer's
 * current channel, then mirrors that mode into the panel's toggles. bankIndex picks the ids.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ControlPanel2;

   class ModeCycleClick implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      ModeCycleClick(MixerPanel mixer, ControlPanel2 panel) {
         screen = mixer;
         channel = panel;
      }

      public void onClick(View view) {
         boolean isChecked = ((CompoundButton)view).isChecked();
         byte newMode = (byte)(isChecked ? 2 : 1);
         int channelParam = -1;
         int paramId = -1;
         // Banks 0, 1 and 2 give (3,51), (8,58) and (13,65), each 5 channel ids and 7 parameter
         // ids past the last; any other bank passes -1 for both.
         switch(screen.bankIndex) {
            case 0:
               channelParam = 3;
               paramId = 51;
               break;
            case 1:
               channelParam = 8;
               paramId = 58;
               break;
            case 2:
               channelParam = 13;
               paramId = 65;
         }

         screen.setChannelParam(screen.currentChannel, channelParam, newMode, paramId);
         channel.toggles.setToggleMode(newMode);
      }
   }
