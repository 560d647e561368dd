/*
 * Steps a part's value down. It asks the current patch's host, read as a ParamTable, for
 * previousValue of partIndex, writes that value to the current channel and shows it as the panel's
 * step index.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.params.ParamTable;
import com.jalvilix.audio.panels.ControlPanel2;

   class ModeValueDownListener implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      ModeValueDownListener(MixerPanel mixer, ControlPanel2 panel) {
         screen = mixer;
         channel = panel;
      }

      public void onClick(View view) {
         // The returned value is narrowed to a byte before it is both written and displayed.
         byte value = (byte)((ParamTable)screen.currentPatch().host).previousValue(screen.partIndex);
         int channelParam = -1;
         int paramId = -1;
         // Parts 3, 4 and 5 use (17,72), (21,79) and (47,86), one channel id above and one
         // parameter id below the up listener's pairs. Other parts send -1.
         switch(screen.partIndex) {
            case 3:
               channelParam = 17;
               paramId = 72;
               break;
            case 4:
               channelParam = 21;
               paramId = 79;
               break;
            case 5:
               channelParam = 47;
               paramId = 86;
         }

         screen.setChannelParam(screen.currentChannel, channelParam, value, paramId);
         channel.channels.setStepIndex(value);
      }
   }
