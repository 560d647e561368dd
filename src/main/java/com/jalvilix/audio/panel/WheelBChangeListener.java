/*
 * Sends wheel B's position to parameter 60 of the owner's current channel and shows that position
 * as a hint on the wheel while the user moves it.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes wheel B of the right wheel panel to parameter 60, the rate.
 */
class WheelBChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar wheel;

	WheelBChangeListener(MixerPanel owner, VerticalSeekBar wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Only user moves go on, so setting the wheel from code never writes the parameter back.
		if (!fromUser) return;
		// No centre offset here, unlike wheel A's value - 100.
		owner.setChannelValue(owner.currentChannel, 60, (byte) value, false, -1);
		wheel.showHint(ParamFormatter.format(value));
	}
}
