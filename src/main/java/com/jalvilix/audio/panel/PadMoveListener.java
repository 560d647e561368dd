/*
 * User moves of a strip's XY pad write y to parameter 0 and x to parameter 1 of that strip's mixer
 * channel. The pad is then labelled with both values, formatted by the channel's settings.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.XyPadChangeListener;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Writes a strip's XY pad to its channel: x to effect parameter 1, y to parameter 0.
 */
class PadMoveListener extends XyPadChangeListener {
	final MixerPanel owner;
	final int index;
	final XyPad xyPad;

	PadMoveListener(MixerPanel owner, int index, XyPad xyPad) {
		this.owner = owner;
		this.index = index;
		this.xyPad = xyPad;
	}

	@Override
	public void onPositionChanged(XyPad pad, int x, int y, boolean fromUser) {
		// Pad updates made by code write nothing.
		if (!fromUser) return;
		final EffectChannel channel = owner.mixerModel().channels[index];
		owner.setGlobalChannelParam(channel, 0, (byte) y, false, -1);
		owner.setGlobalChannelParam(channel, 1, (byte) x, false, -1);
		final EffectSettings s = channel.mixer.getSettings();
		// With no settings, both parameters are still written, but the pad's text is left
		// unchanged.
		if (s != null) {
			xyPad.setValueText(s.formatValue(x), s.formatValue(y));
		}
	}
}
