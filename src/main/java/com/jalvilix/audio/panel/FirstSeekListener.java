package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * The clock offset slider: 0..200 is an offset of -100..100 clock units (100 units are one step).
 */
class FirstSeekListener extends SeekBarChangeAdapter {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	FirstSeekListener(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onProgressChanged(HorizontalSeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) owner.tickOffset = progress - 100;
	}
}
