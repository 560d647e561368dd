/*
 * Same flow as wheel B but for parameter 61: a user move writes the current channel's value, then
 * shows it on the wheel.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes wheel C of the right wheel panel to parameter 61, the amount.
 */
class WheelCChangeListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar wheel;

	WheelCChangeListener(MixerPanel owner, VerticalSeekBar wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Changes not flagged fromUser return at once, so a refresh that moves the wheel writes
		// nothing.
		if (!fromUser) return;
		// currentChannel is read on each change, so after a channel switch the next move writes
		// the new channel.
		owner.setChannelValue(owner.currentChannel, 61, (byte) value, false, -1);
		wheel.showHint(ParamFormatter.format(value));
	}
}
