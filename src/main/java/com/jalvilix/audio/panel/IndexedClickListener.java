/*
 * Forwards a click on one of a row of slotted buttons to the mixer's handleKeyPress, passing this
 * button's fixed slot index and the stored Handler.
 */
package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

   class IndexedClickListener implements View.OnClickListener {
      final MixerPanel screen;
      final int index;
      final Handler handler;

      IndexedClickListener(MixerPanel mixer, int slot, Handler hand) {
         screen = mixer;
         index = slot;
         handler = hand;
      }

      public void onClick(View view) {
         int buttonIndex = index;
         // lastOctave is read when the click happens rather than stored at construction, so an
         // octave change applies to every slot at once.
         screen.handleKeyPress(buttonIndex, screen.lastOctave, handler);
      }
   }
