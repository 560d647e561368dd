/*
 * Sends a checkbox state as 1 or 0 to a channel parameter of the mixer's current channel, choosing
 * the parameter pair from bankIndex.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

   class ModeSwitchClick implements View.OnClickListener {
      final MixerPanel screen;

      ModeSwitchClick(MixerPanel mixer) {
         screen = mixer;
      }

      public void onClick(View view) {
         byte value = (byte)(((CompoundButton)view).isChecked() ? 1 : 0);
         int channelParam = -1;
         int paramId = -1;
         // Pairs are (2,52), (7,59) and (12,66), each 5 channel ids and 7 parameter ids past the
         // last; other banks leave both ids at -1.
         switch(screen.bankIndex) {
            case 0:
               channelParam = 2;
               paramId = 52;
               break;
            case 1:
               channelParam = 7;
               paramId = 59;
               break;
            case 2:
               channelParam = 12;
               paramId = 66;
         }

         screen.setChannelParam(screen.currentChannel, channelParam, value, paramId);
      }
   }
