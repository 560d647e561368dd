/*
 * User turns of the wheel are centred and written as parameter 41 of the current channel, with the
 * centred value shown on the wheel.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the depth wheel (0..200, centre 100) to parameter 41.
 */
class DepthWheelListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar wheel;

	DepthWheelListener(MixerPanel owner, VerticalSeekBar wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// Subtracting 100 maps 0..200 to -100..100, so the centre 100 writes 0.
		owner.setChannelValue(owner.currentChannel, 41, (byte) (value - 100), false, -1);
		// The hint uses the int, which equals the written byte across -100..100.
		wheel.showHint(ParamFormatter.format(value - 100));
	}
}
