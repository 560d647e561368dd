/*
 * Runs when the confirmation is accepted. It applies the stored checked value to the mixer's
 * selected track, reading that track when invoked rather than when the dialog opened.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

   class PitchSpeedConfirmCallback implements Callback {
      final PitchSpeedIndicatorToggle owner;
      final boolean confirmed;

      PitchSpeedConfirmCallback(PitchSpeedIndicatorToggle toggle, boolean value) {
         owner = toggle;
         confirmed = value;
      }

      @Override
      public void invoke() {
         owner.screen.setFlagForTrack(confirmed, owner.screen.selectedTrack);
      }
   }
