package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.ChannelPanel;

/**
 * LongClick listener for the Roll-Internal Accent button
 * 
 */

class SelectorLongClickListener implements View.OnLongClickListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;

    SelectorLongClickListener (MixerPanel panel, ChannelPanel channelPanel) {
        this.panel=panel;
        this.channelPanel=channelPanel;
    }

    /**
     * Toggles track parameter 7: any stored value other than 1 turns it on. The channel panel's
     * selector flag follows, and the pressed view, which must be a CustomButton, shows the new
     * state.
     */
    public boolean onLongClick (View v) {

        final StepSequencerPart part = panel.getCurrentPart();

        final boolean flag=part.host.getParam(7)!=1;
        panel.setTrackParam(panel.selectedTrack, 7, (byte) (flag ? 1 : 0), 10);
        channelPanel.setSelectorFlag(flag);

        ((CustomButton) v).showHint("Roll-Internal Accent: "+(flag ? "ON":"OFF"));

        return true;
    }
}
