/*
 * A long press toggles effect parameter 2 of one slot's channel for the given track, then redraws
 * the row. It always returns true, so the press is consumed.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.panels.ChannelFlags;

/**
 * A long press switches the slot's effect on or off (parameter 2).
 */
class ModeButtonLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final EffectModule rowValues;
	final int slot;
	final int row;
	final int trackIndex;
	final ChannelFlags flags;

	ModeButtonLongClickListener(MixerPanel owner, EffectModule rowValues, int slot, int row, int trackIndex, ChannelFlags flags) {
		this.owner = owner;
		this.rowValues = rowValues;
		this.slot = slot;
		this.row = row;
		this.trackIndex = trackIndex;
		this.flags = flags;
	}

	@Override
	public boolean onLongClick(View v) {
		final EffectChannel channel = rowValues.channels[slot];
		// Only a current value of exactly 1 becomes 0; any other value, whether 0 or 5, becomes 1,
		// and the write goes through the track-scoped setter.
		owner.setTrackChannelParam(trackIndex, channel, 2, (byte) (channel.mixer.getParamValue(2) == 1 ? 0 : 1), false, -1);
		owner.refreshRowFlags(row);
		return true;
	}
}
