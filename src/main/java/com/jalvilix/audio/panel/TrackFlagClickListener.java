/*
 * Writes a toggle's checked state as parameter 8 of the selected track and, when it is turned on
 * while the current part's parameter 10 is 0, refreshes the level displays.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.StepSequencerPart;

/**
 * Click listener for a track flag toggle button
 * 
 */

class TrackFlagClickListener implements View.OnClickListener {

    final MixerPanel panel;

    TrackFlagClickListener (MixerPanel panel) {
        this.panel=panel;
    }

    public void onClick (View v) {

        final boolean checked = ((CompoundButton) v).isChecked();
        final byte value = (byte) (checked ? 1 : 0);
        final StepSequencerPart part = panel.getCurrentPart();

        panel.setTrackParam(panel.selectedTrack, 8, value, 19);

        // Unchecking writes the parameter and nothing else.
        if (checked) {

            if ( part.host.getParam(10)==0 ) {

                panel.updateLevelDisplays(false, true);
            }
        }
    }
}
