package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Click listener that stores the source state of the current part
 * 
 */

class StateClickListener implements View.OnClickListener {

    final MixerPanel panel;

    StateClickListener (MixerPanel panel) {
        this.panel=panel;
    }

    /**
     * Sets sourceEnabled directly on the current part. No track parameter is written for it.
     */
    public void onClick (View v) {

        boolean checked = ((CompoundButton) v).isChecked();
        panel.getCurrentPart().sourceEnabled=checked;
    }
}
