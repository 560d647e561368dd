package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.GridPatch;

   class FirstToggleClickListener implements View.OnClickListener {
      final MixerPanel screen;

      FirstToggleClickListener(MixerPanel mixer) {
         screen = mixer;
      }

      public void onClick(View view) {
         boolean isChecked = ((CompoundButton)view).isChecked();
         byte value = (byte)(isChecked ? 1 : 0);
         int index = -1;
         int channelParam = -1;
         int paramId = -1;
         // no default case, so banks outside 0 to 2 leave index and both ids at -1
         switch(screen.bankIndex) {
            case 0:
               channelParam = 5;
               paramId = 50;
               index = 3;
               break;
            case 1:
               channelParam = 10;
               paramId = 57;
               index = 8;
               break;
            case 2:
               channelParam = 15;
               paramId = 64;
               index = 13;
         }

         GridPatch patch = screen.currentPatch();
         screen.setChannelParam(screen.currentChannel, channelParam, value, paramId);
         // resync only when switching on while the label at index reads 0; switching off never
         // resyncs
         if (isChecked && patch.host.getFlag(index) == 0) {
            screen.syncPatchState(patch);
         }

      }
   }
