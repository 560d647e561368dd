/*
 * Sends a checkbox state as 1 or 0 to a channel parameter of the mixer's current channel, choosing
 * the parameter pair from partIndex rather than bankIndex.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

   class ModeToggleListener implements View.OnClickListener {
      final MixerPanel screen;

      ModeToggleListener(MixerPanel mixer) {
         screen = mixer;
      }

      public void onClick(View view) {
         byte value = (byte)(((CompoundButton)view).isChecked() ? 1 : 0);
         int channelParam = -1;
         // guiParam first holds partIndex only as the switch key and is then overwritten with the
         // parameter id. Parts 3, 4 and 5 map to (18,71), (22,78) and (48,85); any other part
         // sends -1 for both ids.
         int guiParam = screen.partIndex;
         // parameter ids depend on the selected part
         switch(guiParam) {
            case 3:
               channelParam = 18;
               guiParam = 71;
               break;
            case 4:
               channelParam = 22;
               guiParam = 78;
               break;
            case 5:
               channelParam = 48;
               guiParam = 85;
               break;
            default:
               guiParam = -1;
         }

         screen.setChannelParam(screen.currentChannel, channelParam, value, guiParam);
      }
   }
