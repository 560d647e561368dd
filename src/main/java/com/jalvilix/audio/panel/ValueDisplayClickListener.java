/*
 * Click on a channel's value display shows the seek bar's current value as a hint, formatted by
 * the channel's settings for the layer chosen by mutedFlags. No value is changed.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.settings.EffectSettings;

class ValueDisplayClickListener implements View.OnClickListener {
	final MixerPanel host;
	final VerticalSeekBar seekBar;
	final int index;

	ValueDisplayClickListener(MixerPanel host, VerticalSeekBar seekBar, int index) {
		this.host = host;
		this.seekBar = seekBar;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		final VerticalSeekBar seek = seekBar;
		int value = seek.getValue();
		final boolean muted = host.mutedFlags[index];
		
		final EffectChannel channel = host.mixerModel().channels[index];
		final EffectSettings s = channel.mixer.getSettings();
		// Without settings no hint appears. Muted channels use formatAltLevel and others
		// formatLevel, the same choice PadValueSeekListener makes during a drag.
		if (s != null) {
			String text = muted ? s.formatAltLevel(value) : s.formatLevel(value); 
			seek.showHint(text);
		}
	}
}
