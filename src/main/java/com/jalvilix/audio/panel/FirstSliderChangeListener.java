/*
 * Writes user moves of an effect slot's first slider to its effect channel on the given track,
 * then shows the value as a hint. The parameter is chosen from the owner's checkedFlags for this
 * row, track and slot.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectModule;

/**
 * First slider of an effect slot: writes parameter 0 (3 when the pairs are swapped).
 */
class FirstSliderChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final int row;
	final int trackIndex;
	final int slot;
	final EffectModule rowValues;
	final VerticalSeekBar slider;

	FirstSliderChangeListener(MixerPanel owner, int row, int trackIndex, int slot, EffectModule rowValues, VerticalSeekBar slider) {
		this.owner = owner;
		this.row = row;
		this.trackIndex = trackIndex;
		this.slot = slot;
		this.rowValues = rowValues;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// Looked up on each move, so a swap flag changed after construction applies to the next
		// write.
		final boolean swapped = owner.checkedFlags[row][trackIndex][slot];
		owner.setTrackChannelParam(trackIndex, rowValues.channels[slot], swapped ? 3 : 0, (byte) value, false, -1);
		slider.showHint(String.valueOf(value));
	}
}
