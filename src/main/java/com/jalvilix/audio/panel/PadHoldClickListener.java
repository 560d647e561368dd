/*
 * Click writes hold on or off as byte 1 or 0 to parameter slot 2 of channel index through
 * setGlobalChannelParam, passing true and that channel's ControlTable.holdParams id.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;

class PadHoldClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;

	PadHoldClickListener(MixerPanel host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton)v).isChecked();
		final byte value = (byte) (checked ? 1 : 0);
	
		final EffectChannel channel = host.mixerModel().channels[index];
		// Unlike the filter, mute and octave listeners, this one makes no settings check before
		// the write.
		host.setGlobalChannelParam(channel, 2, value, true, ControlTable.holdParams[index]);
	}
}
