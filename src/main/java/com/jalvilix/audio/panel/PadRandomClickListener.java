/*
 * Click asks the channel's EffectSlot for randomizedAmount, writes it as parameter 3 with the
 * ControlTable.randomParams id and shows it on target. This happens only for channels whose
 * settings exist and have a nonzero mode.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.playback.EffectSlot;
import com.jalvilix.audio.settings.EffectSettings;

class PadRandomClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;
	final ChannelFlags target;

	PadRandomClickListener(MixerPanel host, int index, ChannelFlags target) {
		this.host = host;
		this.index = index;
		this.target = target;
	}

	@Override
	public void onClick(View v) {
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSlot state = channel.mixer;
		final EffectSettings s = state.getSettings();
		if (s != null && s.mode != 0) {
			final int value = state.randomizedAmount();
			// The int is narrowed to a byte, so a value of 200 would become -56. The same byte
			// goes to both the model and target.
			final byte param = (byte) value;
			host.setChannelParam(channel, 3, param, ControlTable.randomParams[index]);
			target.setValue(param);
		}
	}
}
