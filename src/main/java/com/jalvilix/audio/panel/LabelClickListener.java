/*
 * Shows the channel seek bar's current value as a hint on click, formatted by the channel's effect
 * settings; the value itself is left unchanged.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Click listener that shows the current seekbar value
 * 
 */

class LabelClickListener implements View.OnClickListener {

    final MixerPanel panel;
    final VerticalSeekBar seekBar;
    final int channelIndex;

    LabelClickListener (MixerPanel panel, VerticalSeekBar seekBar, int i) {
        this.panel=panel;
        this.seekBar=seekBar;
        channelIndex=i;
    }

    public void onClick (View v) {

        int levelValue=seekBar.getValue();

        // This per-channel flag picks the alternate level format over the normal one, the same
        // flag that picks the parameter written on drags.
        final boolean altMode=panel.channelFlagsB[channelIndex];
        final EffectChannel effectChannel=panel.mixerModel().channels[channelIndex];
        final EffectSettings mixer=effectChannel.mixer.getSettings();

        // No hint appears when the mixer has no settings.
        if ( mixer!=null ) {

            seekBar.showHint( altMode ? mixer.formatAltLevel(levelValue) : mixer.formatLevel(levelValue) );
        }
    }
}
