/*
 * Click writes the filter on or off state of channel index as byte 1 or 0 into base parameter slot
 * 1, using that channel's ControlTable.filterParams id.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.settings.EffectSettings;

class PadFilterClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;

	PadFilterClickListener(MixerPanel host, int index) {
		this.host = host;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton)v).isChecked();
		
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSettings s = channel.mixer.getSettings();
		// Channels with no settings, or whose settings lack supportsFilter, ignore the click. The
		// button then stays toggled while the model is left unchanged.
		if (s != null && s.supportsFilter) {
			host.setGlobalChannelBaseParam(channel, 1, (byte)(checked ? 1 : 0), ControlTable.filterParams[index]);
		}
	}
}
