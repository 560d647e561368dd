/*
 * Forwards only the user's moves of the wheel to parameter 60 of currentChannel, and shows the
 * value as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the rate wheel to parameter 60.
 */
class RateWheelListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar wheel;

	RateWheelListener(MixerPanel owner, VerticalSeekBar wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Programmatic changes return here, so refreshing the wheel never writes back.
		if (!fromUser) return;
		// The byte cast wraps values above 127, for example 200 is stored as -56, while the hint
		// formats the unwrapped int.
		owner.setChannelValue(owner.currentChannel, 60, (byte) value, false, -1);
		wheel.showHint(ParamFormatter.format(value));
	}
}
