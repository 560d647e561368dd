package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.panels.ChannelFlags;

/**
 * The select button of a channel strip swaps the value pair its sliders (or pad) show first.
 */
class SelectButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags strip;

	SelectButtonClickListener(MixerPanel owner, int index, ChannelFlags strip) {
		this.owner = owner;
		this.index = index;
		this.strip = strip;
	}

	@Override
	public void onClick(View v) {
		owner.channelFlagsB[index] = !owner.channelFlagsB[index];
		strip.setSwapMode(owner.channelFlagsB[index] ? 1 : 0);
		owner.refreshChannels();
		owner.refreshChannelState();
	}
}
