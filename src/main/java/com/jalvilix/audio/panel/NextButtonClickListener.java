package com.jalvilix.audio.panel;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.android.common.xypad.XyPad;
import com.jalvilix.audio.panels.ChannelFlags;

/**
 * The strip's secondary button: its sliders (or pad) show the effect's second parameter pair
 * (parameters 3 and 4).
 */
class NextButtonClickListener extends PreviousButtonClickListener {
	NextButtonClickListener(MixerPanel owner, int index, ChannelFlags strip, VerticalSeekBar sliderA, VerticalSeekBar sliderB, XyPad xyPad) {
		super(owner, index, strip, sliderA, sliderB, xyPad);
	}

	@Override
	public void onClick(android.view.View v) {
		showPair(true);
	}
}
