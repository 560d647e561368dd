/*
 * Forwards a long press on a slotted button to the mixer's handleKeyEvent, passing the slot index,
 * the current lastOctave, both stored Handlers and true, and returns its result.
 */
package com.jalvilix.audio.panel;

import android.os.Handler;
import android.view.View;

   class IndexedLongClickListener implements View.OnLongClickListener {
      final MixerPanel screen;
      final int index;
      final Handler handler;
      final Handler secondHandler;

      IndexedLongClickListener(MixerPanel mixer, int slot, Handler hand, Handler hand2) {
         screen = mixer;
         index = slot;
         handler = hand;
         secondHandler = hand2;
      }

      public boolean onLongClick(View view) {
         int buttonIndex = index;
         boolean handled = screen.handleKeyEvent(buttonIndex, screen.lastOctave, handler, true, secondHandler);
         // A true result consumes the long press, so Android does not also deliver a normal click
         // for it.
         return handled;
      }
   }
