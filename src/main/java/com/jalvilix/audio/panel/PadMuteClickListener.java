/*
 * Click sets mute for channel index as byte 1 or 0 in base parameter slot 0, using the
 * ControlTable.muteParams id. Only channels whose settings exist and support mute are changed.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.settings.EffectSettings;

class PadMuteClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;

	PadMuteClickListener(MixerPanel host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton)v).isChecked();
		
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSettings s = channel.mixer.getSettings();
		if (s != null && s.supportsMute) {
			host.setGlobalChannelBaseParam(channel, 0, (byte)(checked ? 1 : 0), ControlTable.muteParams[index]);
			// applyChannel runs only when mute turns on. Turning mute off just writes the
			// parameter.
			if (checked) host.applyChannel(channel);
		}
	}
}
