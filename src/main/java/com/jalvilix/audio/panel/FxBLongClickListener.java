package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.StepSequencerPart;
import com.jalvilix.audio.panels.ChannelPanel;

/**
 * LongClick listener for the KB Sync button
 * 
 */

class FxBLongClickListener implements View.OnLongClickListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;

    FxBLongClickListener (MixerPanel panel, ChannelPanel channelPanel) {
        this.panel=panel;
        this.channelPanel=channelPanel;
    }

    /**
     * Toggles track parameter 10: any stored value other than 1 turns it on. Turning it off
     * refreshes the level view when parameter 8 is 1. Always consumes the long click.
     */
    public boolean onLongClick (View v) {

        boolean flag;
        final StepSequencerPart part = panel.getCurrentPart();

        flag=part.host.getParam(10)!=1;
        panel.setTrackParam(panel.selectedTrack, 10, (byte) (flag ? 1 : 0), 20);
        channelPanel.setFxIcon(flag);

        if ( !flag ) {

            if ( part.host.getParam(8)==1 ) {

                panel.updateLevelDisplays(false, true);
            }
        }

        channelPanel.fxToggleB.showHint("KB Sync: "+(flag ? "ON":"OFF"));

        return true;
    }
}
