/*
 * Advances the selected track to its next routing value on each click and mirrors that value in
 * the channel panel's selector.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Click listener that advances the track routing
 * 
 */

class ActionClickListener implements View.OnClickListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;

    ActionClickListener (MixerPanel panel, ChannelPanel channelPanel) {
        this.panel=panel;
        this.channelPanel=channelPanel;
    }

    public void onClick (View v) {

        final StepSequencerPart part = panel.getCurrentPart();
        // This one computed byte feeds both the track write and the selector, so the two cannot
        // disagree.
        final byte value = panel.nextRouting(part);

        panel.setTrackRouting(panel.selectedTrack, value, true, 9);

        channelPanel.setSelectorIndex(value);
    }
}
