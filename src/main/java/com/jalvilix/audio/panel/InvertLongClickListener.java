/*
 * Flips the current part's invert parameter on a long click and reflects the new state on the
 * channel panel and in a hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.panels.ChannelPanel;

/**
 * LongClick listener for the Invert button
 * 
 */

class InvertLongClickListener implements View.OnLongClickListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;

    InvertLongClickListener (MixerPanel panel, ChannelPanel channelPanel) {
        this.panel=panel;
        this.channelPanel=channelPanel;
    }

    public boolean onLongClick (View v) {

        // Any stored value other than 1, including 0, turns invert on; only 1 turns it off.
        final boolean flag=panel.getCurrentPart().host.getParam(11)!=1;
        final byte value = (byte) (flag ? 1 : 0);
        panel.setTrackParam(panel.selectedTrack, 11, value, 30);
        channelPanel.setStepActive(flag);

        ((CustomButton) v).showHint("Invert: "+(flag ? "ON":"OFF"));

        // True marks the long press as handled.
        return true;
    }
}
