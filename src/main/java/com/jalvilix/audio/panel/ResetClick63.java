package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A short click only redisplays the current pan value; nothing is written.
 */
class ResetClick63 implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	ResetClick63(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onClick(View v) {
		final int progr = slider.getValue();
		slider.setValueText(String.valueOf(progr));
	}
}
