/*
 * Centres a channel seek bar on a long click through its listener, refreshes the channel state and
 * shows the centred value as a hint in the primary or secondary format.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * LongClick listener that centers a channel value seekbar
 * 
 */

class ValueSeekLongClickListener implements View.OnLongClickListener {

    final MixerPanel panel;
    final VerticalSeekBar seekBar;
    final int channelIndex;

    ValueSeekLongClickListener (MixerPanel panel, VerticalSeekBar seekBar, int i) {
        this.panel=panel;
        this.seekBar=seekBar;
        channelIndex=i;
    }

    public boolean onLongClick (View v) {

        // Half the maximum by integer division; a maximum of 127 sends 63.
        int levelValue=seekBar.getMaxValue()/2;
        seekBar.getSeekListener().onValueChanged(seekBar, levelValue, true);

        panel.refreshChannelState();

        // The flag is read after refreshChannelState has run, and it picks the secondary format
        // when set.
        final boolean altMode=panel.channelFlagsB[channelIndex];
        final EffectChannel effectChannel=panel.mixerModel().channels[channelIndex];
        final EffectSettings mixer=effectChannel.mixer.getSettings();

        if ( mixer!=null ) {

            seekBar.showHint( altMode ? mixer.formatSecondary(levelValue) : mixer.formatPrimary(levelValue) );
        }

        return true;
    }
}
