package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * CheckedChanged listener that stores the first channel flag
 * 
 */

class ApFlagCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MixerPanel panel;
    final ChannelFlags flags;

    ApFlagCheckListener (MixerPanel panel, ChannelFlags flags) {
        this.panel=panel;
        this.flags=flags;
    }

    /**
     * Only records the state in the shared ChannelFlags object. No track or channel value is
     * written.
     */
    public void onCheckedChanged (CompoundButton buttonView, boolean isChecked) {

        flags.firstFlag=isChecked;
    }
}
