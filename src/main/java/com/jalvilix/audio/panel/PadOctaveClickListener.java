/*
 * Click writes octave on or off as byte 1 or 0 to base parameter slot 2 of channel index, using
 * the ControlTable.octaveParams id.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.settings.EffectSettings;

class PadOctaveClickListener implements View.OnClickListener {
	final MixerPanel host;
	final int index;

	PadOctaveClickListener(MixerPanel host, int index) {
		this.host = host;
		this.index = index;
	}
	
	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton)v).isChecked();
		
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSettings s = channel.mixer.getSettings();
		// Only settings with mode 2 accept the write. Any other mode, or missing settings, leaves
		// the model unchanged.
		if (s != null && s.mode == 2) {
			host.setGlobalChannelBaseParam(channel, 2, (byte)(checked ? 1 : 0), ControlTable.octaveParams[index]);
		}
	}
}
