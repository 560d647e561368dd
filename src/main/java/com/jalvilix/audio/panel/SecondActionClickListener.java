/*
 * Click handler for an effect slot that steps the preset of the slot's channel forward on the
 * row's track, then redraws the row.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.EffectModule;
import com.jalvilix.audio.panels.ChannelFlags;

/**
 * Selects the next preset of the slot's effect and redraws the row (labels, switches and values).
 */
class SecondActionClickListener implements View.OnClickListener {
	final MixerPanel owner;
	/**
	 * row picks the row to redraw; trackIndex and slot pick the track and the channel inside
	 * rowValues.
	 */
	final int row;
	final int trackIndex;
	final int slot;
	final ChannelFlags flags;
	final EffectModule rowValues;
	final VerticalSeekBar firstSlider;
	final VerticalSeekBar secondSlider;
	final XyPad xyPad;

	SecondActionClickListener(MixerPanel owner, int row, int trackIndex, int slot, ChannelFlags flags, EffectModule rowValues, VerticalSeekBar firstSlider, VerticalSeekBar secondSlider, XyPad xyPad) {
		this.owner = owner;
		this.row = row;
		this.trackIndex = trackIndex;
		this.slot = slot;
		this.flags = flags;
		this.rowValues = rowValues;
		this.firstSlider = firstSlider;
		this.secondSlider = secondSlider;
		this.xyPad = xyPad;
	}

	@Override
	public void onClick(View v) {
		// The step argument of 1 moves to the next preset.
		owner.stepTrackChannelPreset(trackIndex, rowValues.channels[slot], 1);
		// Checks are redrawn before flags; both calls take only the row index, not the slot.
		owner.refreshRowChecks(row);
		owner.refreshRowFlags(row);
	}
}
