package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * A click on the glide length text shows the sliders' values in force again.
 */
class SecondTextClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	SecondTextClickListener(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		owner.refreshSliders();
	}
}
