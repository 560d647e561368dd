/*
 * Each user move of the third mixer slider is narrowed to a byte, written as parameter 20 of the
 * owner's current channel, shown as formatted text and passed to updateSliderView.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the third mixer slider to parameter 20 of the current channel.
 */
class ThirdMixerSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	ThirdMixerSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Moves made with fromUser false are ignored, so setting the bar from code writes nothing.
		if (!fromUser) return;
		final byte v = (byte) value;
		owner.setChannelValue(owner.currentChannel, 20, v, false, -1);
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 20, v, bar);
	}
}
