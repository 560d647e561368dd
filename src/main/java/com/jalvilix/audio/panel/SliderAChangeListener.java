/*
 * For user moves it finds the strip's channel by index and chooses the parameter and formatter
 * from owner.channelFlagsB[index].
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

/**
 * Writes slider A of a channel strip: effect parameter 0, or 3 when the strip shows the swapped
 * pair.
 */
class SliderAChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int index;
	final VerticalSeekBar bar;

	SliderAChangeListener(MixerPanel owner, int index, VerticalSeekBar bar) {
		this.owner = owner;
		this.index = index;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		final boolean swapped = owner.channelFlagsB[index];
		final EffectChannel channel = owner.model.channels[index];
		// The write goes through setGlobalChannelParam, keyed by this strip's channel rather than
		// owner.currentChannel.
		owner.setGlobalChannelParam(channel, swapped ? 3 : 0, (byte) value, false, -1);
		final EffectSettings settings = channel.mixer.getSettings();
		// Without effect settings the value is still written, but no hint is shown.
		if (settings != null) {
			bar.showHint(swapped ? settings.formatSecondary(value) : settings.formatPrimary(value));
		}
	}
}
