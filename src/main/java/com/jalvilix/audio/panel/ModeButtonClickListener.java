/*
 * A click flips one on/off flag the owner keeps for this row, track and slot. It then enables or
 * disables the strip's sliders and options to match, and redraws the row.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Switches the slot between the XY pad and the two sliders, then redraws the row's values.
 */
class ModeButtonClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final EffectModule rowValues;
	final int slot;
	final int row;
	final int trackIndex;
	final ChannelFlags flags;

	ModeButtonClickListener(MixerPanel owner, EffectModule rowValues, int slot, int row, int trackIndex, ChannelFlags flags) {
		this.owner = owner;
		this.rowValues = rowValues;
		this.slot = slot;
		this.row = row;
		this.trackIndex = trackIndex;
		this.flags = flags;
	}

	@Override
	public void onClick(View v) {
		// The flag array is indexed row, then track, then slot; a flag that is true after the flip
		// turns the sliders and options on.
		final boolean pad = !owner.enabledFlags[row][trackIndex][slot];
		owner.enabledFlags[row][trackIndex][slot] = pad;
		flags.setSlidersEnabled(pad);
		flags.setOptionsEnabled(pad);
		owner.refreshRowFlags(row);
	}
}
