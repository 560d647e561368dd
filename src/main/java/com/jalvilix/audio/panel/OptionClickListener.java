/*
 * Writes the toggle's checked state to parameter 0 of the selected track as 1 or 0, passing 11
 * through to setTrackParam.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Click listener that stores a toggle state as track parameter 0
 * 
 */

class OptionClickListener implements View.OnClickListener {

    final MixerPanel panel;

    OptionClickListener (MixerPanel panel) {
        this.panel=panel;
    }

    public void onClick (View v) {

        final boolean checked = ((CompoundButton) v).isChecked();
        final byte value = (byte) (checked ? 1 : 0);

        panel.setTrackParam(panel.selectedTrack, 0, value, 11);
    }
}
