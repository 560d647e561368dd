/*
 * Long press toggles invert for channel index when its settings exist and have a nonzero mode. It
 * reads parameter 4, writes the flipped value back with the ControlTable.invertParams id, updates
 * target and shows a hint.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.view.CustomButton;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.midi.ControlTable;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.settings.EffectSettings;

class PadInvertLongClickListener implements View.OnLongClickListener {
	final MixerPanel host;
	final int index;
	final ChannelFlags target;

	PadInvertLongClickListener(MixerPanel host, int index, ChannelFlags target) {
		this.host = host;
		this.index = index;
		this.target = target;
	}

	@Override
	public boolean onLongClick(View v) {
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSettings s = channel.mixer.getSettings();
		if (s != null && s.mode != 0) {
			// Any stored value other than 1 counts as off: 1 becomes 0, while 0, or any other
			// value such as 2, becomes 1.
			final boolean inverted = channel.mixer.getEfxParam(4) != 1;
			final byte param = (byte) (inverted ? 1 : 0);
			host.setChannelParam(channel, 4, param, ControlTable.invertParams[index]);
			target.setInverted(inverted);
			((CustomButton) v).showHint("Invert: " + (inverted ? "ON" : "OFF"));
		}
		// The press is consumed even when the channel is skipped, so no click follows the long
		// press.
		return true;
	}
}
