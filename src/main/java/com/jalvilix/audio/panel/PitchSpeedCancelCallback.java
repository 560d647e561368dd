/*
 * Runs when the confirmation is declined, and clears flag A on the owner's ChannelPanel settings.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.util.Callback;

   class PitchSpeedCancelCallback implements Callback {
      final PitchSpeedIndicatorToggle owner;

      PitchSpeedCancelCallback(PitchSpeedIndicatorToggle toggle) {
         owner = toggle;
      }

      @Override
      public void invoke() {
         owner.settings.setFlagA(false);
      }
   }
