package com.jalvilix.audio.panel;

import android.view.View;

/**
 * Click listener that applies the step mode and updates the patch display
 * 
 */

class ResetClickListener implements View.OnClickListener {

    final MixerPanel panel;

    ResetClickListener (MixerPanel panel) {
        this.panel=panel;
    }

    /**
     * The step mode is applied first, so the patch display shows the updated state.
     */
    public void onClick (View v) {

        panel.applyStepMode(panel.selectedTrack);

        panel.updatePatchDisplay();
    }
}
