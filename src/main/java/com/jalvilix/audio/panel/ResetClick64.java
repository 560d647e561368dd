package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * A short click writes the bar's current position again, so the channel matches what the bar shows.
 */
class ResetClick64 implements View.OnClickListener {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	ResetClick64(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.getChangeListener().onProgressChanged(bar, bar.getProgress(), true);
	}
}
