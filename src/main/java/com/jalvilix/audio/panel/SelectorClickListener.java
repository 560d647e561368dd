/*
 * Steps the current part's mode selector to its next value, stores it as parameter 9 of the
 * selected track and moves the channel panel's step index to match.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ChannelPanel;
import com.jalvilix.audio.param.ModeSelector;

/**
 * Click listener for the mode selector
 * 
 */

class SelectorClickListener implements View.OnClickListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;

    SelectorClickListener (MixerPanel panel, ChannelPanel channelPanel) {
        this.panel=panel;
        this.channelPanel=channelPanel;
    }

    public void onClick (View v) {

        // The cast throws ClassCastException when the host is not a ModeSelector.
        final ModeSelector modeSelector = (ModeSelector) panel.getCurrentPart().host;
        final byte value = (byte) modeSelector.nextValue();
        panel.setTrackParam(panel.selectedTrack, 9, value, 16);

        channelPanel.setStepIndex(value);
    }
}
