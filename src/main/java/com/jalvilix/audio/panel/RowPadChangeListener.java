package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.XyPadChangeListener;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.effect.EffectChannel;
import com.jalvilix.audio.effect.EffectModule;

/**
 * XY pad of an effect slot: x writes the second and y the first parameter of the primary pair
 * (1 and 0, or 4 and 3 when the pairs are swapped).
 */
class RowPadChangeListener extends XyPadChangeListener {
	final MixerPanel owner;
	final int row;
	final int trackIndex;
	final int slot;
	final EffectModule rowValues;
	final XyPad xyPad;

	RowPadChangeListener(MixerPanel owner, int row, int trackIndex, int slot, EffectModule rowValues, XyPad xyPad) {
		this.owner = owner;
		this.row = row;
		this.trackIndex = trackIndex;
		this.slot = slot;
		this.rowValues = rowValues;
		this.xyPad = xyPad;
	}

	@Override
	public void onPositionChanged(XyPad pad, int x, int y, boolean fromUser) {
		if (!fromUser) return;
		final boolean swapped = owner.checkedFlags[row][trackIndex][slot];
		final EffectChannel channel = rowValues.channels[slot];
		owner.setTrackChannelParam(trackIndex, channel, swapped ? 4 : 1, (byte) x, false, -1);
		owner.setTrackChannelParam(trackIndex, channel, swapped ? 3 : 0, (byte) y, false, -1);
		xyPad.setValueText(String.valueOf(x), String.valueOf(y));
	}
}
