/*
 * On a long press, runs the mixer's handleCommand for the current lastOctave and returns its
 * result.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;

   class MultiMuteLongClick implements View.OnLongClickListener {
      final MixerPanel screen;

      MultiMuteLongClick(MixerPanel mixer) {
         screen = mixer;
      }

      public boolean onLongClick(View view) {
         boolean handled = screen.handleCommand(screen.lastOctave);
         // The hint is built after handleCommand, so it shows multiMute as that call left it. It
         // appears only when lastOctave is 0 or 1.
         switch(screen.lastOctave) {
            case 0:
            case 1:
               ((CustomButton)view).showHint(
                    "Multi-Mute: " + (screen.model.multiMute ? "ON" : "OFF"));
               break;
         }

         return handled;
      }
   }
