/*
 * Writes user drags on a channel seek bar to the channel: parameter 4 with the alternate control
 * id when the channel's flag is set, otherwise parameter 1 with the level control id. It reapplies
 * the channel when the write changed its tempo while effect parameters 0 and 2 are both 1, then
 * shows the value as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;
import com.jalvilix.audio.playback.EffectSlot;

/**
 * Listener for channel value seekbars
 * 
 */

class VolumeSeekListener extends VerticalSeekBarListener {

    final MixerPanel panel;
    final int channelIndex;
    final VerticalSeekBar seekBar;

    VolumeSeekListener (MixerPanel panel, int i, VerticalSeekBar seekBar) {

        this.panel=panel;
        channelIndex=i;
        this.seekBar=seekBar;
    }

    @Override
    public void onValueChanged (VerticalSeekBar bar, int progress, boolean fromUser) {

        if ( fromUser ) {

            boolean altMode=panel.channelFlagsB[channelIndex];
            // The cast wraps values above 127; for example, 200 becomes -56.
            byte value=(byte)progress;

            int paramId=altMode ? 4:1;

            EffectChannel channel=panel.mixerModel().channels[channelIndex];

            EffectSlot slot=channel.mixer;

            // Tempo is sampled before the write so that a change caused by the write can be
            // detected below.
            float finalValue=slot.tempo.value;
            int ctrlId=altMode ? ControlTable.altLevelCtrlIds[channelIndex]:ControlTable.levelCtrlIds[channelIndex];
            panel.setGlobalChannelParam(channel, paramId, value, false, ctrlId);

            if ( slot.getEfxParam(2)==1 && slot.getEfxParam(0)==1 ) {

                if ( finalValue!=slot.tempo.value ) {

                    panel.applyChannel(channel);
                }
            }

            EffectSettings mixer=slot.getSettings();

            if ( mixer!=null ) {

                seekBar.showHint( altMode ? mixer.formatAltLevel(value) : mixer.formatLevel(value) );
            }
        }
    }
}
