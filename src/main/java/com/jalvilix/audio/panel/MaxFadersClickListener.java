/*
 * On click, puts both the channel panel and the panel's matrix into mode 1, then redraws the two
 * seek bars it was given.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.panels.ChannelPanel;

/**
 * Click listener that switches to mode 1 and refreshes both faders
 * 
 */

class MaxFadersClickListener implements View.OnClickListener {

    final MixerPanel panel;
    final ChannelPanel channelPanel;
    final VerticalSeekBar firstSeekBar;
    final VerticalSeekBar secondSeekBar;

    MaxFadersClickListener (MixerPanel panel, ChannelPanel channelPanel, VerticalSeekBar vSeekBarA, VerticalSeekBar vSeekBarB) {

        this.panel=panel;
        this.channelPanel=channelPanel;
        firstSeekBar=vSeekBarA;
        secondSeekBar=vSeekBarB;
    }

    public void onClick (View v) {

        channelPanel.setMode(1);
        panel.setMatrixMode(1);

        // The refresh comes after both mode changes, so the bars redraw once mode 1 is set.
        firstSeekBar.refresh();
        secondSeekBar.refresh();
    }
}
