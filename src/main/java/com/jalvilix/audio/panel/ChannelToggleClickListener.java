/*
 * Turns a channel's effect on or off from a toggle button, writing the checked state as channel
 * parameter 0 and reapplying the channel when it is switched on.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Click listener for a channel toggle button
 * 
 */

class ChannelToggleClickListener implements View.OnClickListener {

    final MixerPanel panel;
    final int channelIndex;

    ChannelToggleClickListener (MixerPanel panel, int i) {
        this.panel=panel;
        channelIndex=i;
    }

    public void onClick (View v) {

        final byte value = (byte) (((CompoundButton) v).isChecked() ? 1 : 0);
        final EffectChannel effectChannel=panel.mixerModel().channels[channelIndex];
        final EffectSettings effectSettings=effectChannel.mixer.getSettings();

        // Nothing is written when the channel has no settings or they are not switchable, even
        // though the button itself has already changed state.
        if ( effectSettings!=null && effectSettings.switchable ) {

            int ctrlId = ControlTable.toggleCtrlIds[channelIndex];
            panel.setChannelParam(effectChannel, 0, value, ctrlId);

            if ( value==1 ) {

                panel.applyChannel(effectChannel);
            }
        }
    }
}
