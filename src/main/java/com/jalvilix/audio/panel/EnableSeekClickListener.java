/*
 * Puts the panel into second-parameter mode: sets the shared flag, tells the channel strip, then
 * refreshes the panel's seek bars and the given bar.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

class EnableSeekClickListener implements View.OnClickListener
{
    final MixerPanel owner;
    final com.jalvilix.audio.panels.ChannelStrip item;
    final VerticalSeekBar bar;

    EnableSeekClickListener(MixerPanel panel, com.jalvilix.audio.panels.ChannelStrip item, VerticalSeekBar bar)
    {
        owner = panel;
        this.item = item;
        this.bar = bar;
    }

    public void onClick(View view)
    {
        // DisableSeekClickListener does the same steps with false; the flag is set before any
        // refresh runs.
        owner.secondParamMode = true;
        item.setSecondParamMode(owner.secondParamMode);
        owner.refreshSeekBars2();
        bar.refresh();
    }
}
