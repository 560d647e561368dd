/*
 * Writes the tapped button's checked state, as 1 or 0, to control state 4 of the slot's effect
 * channel on the given track; the first option uses state 0 through the same call.
 */
package com.jalvilix.audio.panel;

import android.view.View;
import android.widget.CompoundButton;

import com.jalvilix.audio.effect.EffectModule;

/**
 * Writes the slot's fourth option, control state 4 of its effect: 1 when checked.
 */
class FourthOptionClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final EffectModule rowValues;
	final int slot;
	final int row;
	final int trackIndex;

	FourthOptionClickListener(MixerPanel owner, EffectModule rowValues, int slot, int row, int trackIndex) {
		this.owner = owner;
		this.rowValues = rowValues;
		this.slot = slot;
		this.row = row;
		this.trackIndex = trackIndex;
	}

	@Override
	public void onClick(View v) {
		// The channel is taken from rowValues.channels on each click.
		owner.setTrackChannelState(trackIndex, rowValues.channels[slot], 4, (byte) (((CompoundButton) v).isChecked() ? 1 : 0), -1);
	}
}
