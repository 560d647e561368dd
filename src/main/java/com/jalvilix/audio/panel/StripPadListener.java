package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.XyPadChangeListener;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Writes a channel strip's XY pad: y to the first and x to the second value of the pair shown
 * (0/1, or 3/4 when swapped).
 */
class StripPadListener extends XyPadChangeListener {
	final MixerPanel owner;
	final int index;
	final XyPad xyPad;

	StripPadListener(MixerPanel owner, int index, XyPad xyPad) {
		this.owner = owner;
		this.index = index;
		this.xyPad = xyPad;
	}

	@Override
	public void onPositionChanged(XyPad pad, int x, int y, boolean fromUser) {
		if (!fromUser) return;
		final boolean swapped = owner.channelFlagsB[index];
		final EffectChannel channel = owner.model.channels[index];
		owner.setGlobalChannelParam(channel, swapped ? 3 : 0, (byte) y, false, -1);
		owner.setGlobalChannelParam(channel, swapped ? 4 : 1, (byte) x, false, -1);
		final EffectSettings settings = channel.mixer.getSettings();
		if (settings != null) {
			xyPad.setValueText(swapped ? settings.formatAltValue(x) : settings.formatLevel(x),
					swapped ? settings.formatValue(y) : settings.formatPrimary(y));
		}
	}
}
