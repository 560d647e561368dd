/*
 * Reads the slider's default progress, moves the slider there, then calls the slider's own seek
 * listener with fromUser true, so the default is written as if the user had set it.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectModule;

/**
 * A long press sets the slider back to its default through its listener.
 */
class SecondSliderLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;
	final int row;
	final int trackIndex;
	final int slot;
	final EffectModule rowValues;

	SecondSliderLongClickListener(MixerPanel owner, VerticalSeekBar slider, int row, int trackIndex, int slot, EffectModule rowValues) {
		this.owner = owner;
		this.slider = slider;
		this.row = row;
		this.trackIndex = trackIndex;
		this.slot = slot;
		this.rowValues = rowValues;
	}

	@Override
	public boolean onLongClick(View v) {
		final int value = slider.getDefaultProgress();
		// Here the bar is moved before the listener is called; the other reset handlers call the
		// listener first.
		slider.setValue(value);
		slider.getSeekListener().onValueChanged(slider, value, true);
		// Returning true consumes the long press, so no click follows.
		return true;
	}
}
