package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * A click on the clock offset text shows the sliders' values in force again.
 */
class FirstTextClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	FirstTextClickListener(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		owner.refreshSliders();
	}
}
