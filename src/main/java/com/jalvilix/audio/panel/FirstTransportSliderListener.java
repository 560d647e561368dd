/*
 * Writes user moves of the portamento time bar to parameter 16 on the current channel, then sets
 * the bar's text from the written byte and refreshes its view for the current patch.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the portamento time slider to parameter 16 of the current channel.
 */
class FirstTransportSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	FirstTransportSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Programmatic moves stop here and write nothing.
		if (!fromUser) return;
		final byte v = (byte) value;
		owner.setChannelValue(owner.currentChannel, 16, v, false, -1);
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 16, v, bar);
	}
}
