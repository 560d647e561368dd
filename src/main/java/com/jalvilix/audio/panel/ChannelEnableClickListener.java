/*
 * A click reads the button's new state, looks up the channel at index in the owner's mixer model,
 * and writes 1 or 0 as that channel's parameter 0 through the owner.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Switches the effect of a strip's channel on or off (channel parameter 0).
 */
class ChannelEnableClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final int index;
	final ChannelFlags flags;

	ChannelEnableClickListener(MixerPanel owner, int index, ChannelFlags flags) {
		this.owner = owner;
		this.index = index;
		this.flags = flags;
	}

	@Override
	public void onClick(View v) {
		final boolean checked = ((CompoundButton) v).isChecked();
		final EffectChannel channel = owner.mixerModel().channels[index];
		owner.setGlobalChannelBaseParam(channel, 0, (byte) (checked ? 1 : 0), -1);
		// Only switching on also passes the channel to applyChannel; switching off writes the 0
		// alone.
		if (checked) owner.applyChannel(channel);
	}
}
