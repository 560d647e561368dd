package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.panels.ChannelFlags;
import com.jalvilix.audio.playback.EffectSlot;

/**
 * Loads the previous preset into the strip's effect; before the first preset comes "none" (-1).
 */
class PreviousButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags strip;
	final VerticalSeekBar sliderA;
	final VerticalSeekBar sliderB;
	final XyPad xyPad;

	PreviousButtonClickListener(MixerPanel owner, int index, ChannelFlags strip, VerticalSeekBar sliderA, VerticalSeekBar sliderB, XyPad xyPad) {
		this.owner = owner;
		this.index = index;
		this.strip = strip;
		this.sliderA = sliderA;
		this.sliderB = sliderB;
		this.xyPad = xyPad;
	}

	@Override
	public void onClick(View v) {
		final EffectChannel channel = owner.model.channels[index];
		int preset = channel.presetIndex - 1;
		if (preset < -1) preset = EffectSlot.presetCount(channel.hostType) - 1;
		owner.setGlobalChannelPreset(channel, (byte) preset, -1);
		owner.refreshChannels();
		owner.refreshChannelState();
		sliderA.refresh();
		sliderB.refresh();
		xyPad.refresh();
	}
}
