package com.jalvilix.audio.panel;

import android.widget.CompoundButton;

class RecordCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ChannelPanel item;

    RecordCheckedListener(MixerPanel panel, com.jalvilix.audio.panels.ChannelPanel item)
    {
        owner = panel;
        this.item = item;
    }

    public void onCheckedChanged(CompoundButton buttonview, boolean isChecked)
    {
        // Only stores the new checked state on the panel; nothing is redrawn here.
        item.recordState = isChecked;
    }
}
