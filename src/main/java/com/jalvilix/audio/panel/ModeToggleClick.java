/*
 * Writes a checkbox state as 1 or 0 to a bank-dependent channel parameter of the current channel,
 * may resync the patch, and then mirrors the value into the panel's toggles. It writes to the same
 * id pairs as ModeCycleClick, which sends 2 or 1 instead.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.GridPatch;
import com.jalvilix.audio.panels.ControlPanel2;

   class ModeToggleClick implements View.OnClickListener {
      final MixerPanel screen;
      final ControlPanel2 channel;

      ModeToggleClick(MixerPanel mixer, ControlPanel2 panel) {
         screen = mixer;
         channel = panel;
      }

      public void onClick(View view) {
         boolean isChecked = ((CompoundButton)view).isChecked();
         byte value = (byte)(isChecked ? 1 : 0);
         int channelParam = -1;
         int index = -1;
         int paramId = -1;
         // index is the host flag read for the resync check: 5, 10 or 15 for banks 0, 1 and 2. Any
         // other bank leaves every id at -1.
         switch(screen.bankIndex) {
            case 0:
               channelParam = 3;
               index = 5;
               paramId = 51;
               break;
            case 1:
               channelParam = 8;
               index = 10;
               paramId = 58;
               break;
            case 2:
               channelParam = 13;
               index = 15;
               paramId = 65;
         }

         // The patch is taken before the write; its host's flag at index decides whether
         // syncPatchState runs.
         GridPatch patch = screen.currentPatch();
         screen.setChannelParam(screen.currentChannel, channelParam, value, paramId);
         // resync only when switching off while the label at index still reads 1, the reverse of
         // FirstToggleClickListener's check
         if (!isChecked && patch.host.getFlag(index) == 1) {
            screen.syncPatchState(patch);
         }

         channel.toggles.setToggleMode(value);
      }
   }
