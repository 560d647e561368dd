package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.panels.ControlPanel2;

   class AuxThirdValueClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      AuxThirdValueClickListener(MixerPanel mixer, ControlPanel2 panel) {
         screen = mixer;
         channel = panel;
      }

      public void onClick(View view) {
         // reads the bank's current value from the patch and writes it back; module must be a
         // ParamTable or the cast throws
         byte value = (byte)((ParamTable)screen.currentPatch().host).currentValue(screen.bankIndex);
         int channelParam = -1;
         int paramId = -1;
         // no default case, so banks outside 0 to 2 send -1 for both ids
         switch(screen.bankIndex) {
            case 0:
               channelParam = 1;
               paramId = 47;
               break;
            case 1:
               channelParam = 6;
               paramId = 54;
               break;
            case 2:
               channelParam = 11;
               paramId = 61;
         }

         screen.setChannelParam(screen.currentChannel, channelParam, value, paramId);
         // the toggles then show the value that was written
         channel.toggles.setToggleValue(value);
      }
   }
