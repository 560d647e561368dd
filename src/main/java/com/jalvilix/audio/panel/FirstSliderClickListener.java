/*
 * Reads the slider's value at click time and shows it in decimal as a hint, the same text
 * FirstSliderChangeListener shows after a move; nothing is written to the track.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.EffectModule;

/**
 * A click on the slider's value button only shows the value as a hint.
 */
class FirstSliderClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;
	final int row;
	final int trackIndex;
	final int slot;
	final EffectModule rowValues;

	FirstSliderClickListener(MixerPanel owner, VerticalSeekBar slider, int row, int trackIndex, int slot, EffectModule rowValues) {
		this.owner = owner;
		this.slider = slider;
		this.row = row;
		this.trackIndex = trackIndex;
		this.slot = slot;
		this.rowValues = rowValues;
	}

	@Override
	public void onClick(View v) {
		// String.valueOf gives the raw slider number, unlike the ParamFormatter text used by the
		// mixer bars.
		slider.showHint(String.valueOf(slider.getValue()));
	}
}
