package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelPanel;

/**
 * CheckedChanged listener that stores the third state flag
 * 
 */

class ThirdToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;

    ThirdToggleCheckedListener (MixerPanel panel, ChannelPanel channelPanel) {
        this.panel=panel;
        this.channelPanel=channelPanel;
    }

    /**
     * Only records the checked state on the channel panel. Nothing is written to the track or the
     * engine here.
     */
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {

        channelPanel.thirdState=isChecked;
    }
}
