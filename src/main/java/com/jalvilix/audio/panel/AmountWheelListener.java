/*
 * Handles movements of the amount wheel. Only user drags made while the static activeSlot is 2 go
 * on: the progress is written as a byte to parameter 61 of the current channel, and the formatted
 * value is shown as a hint on the wheel.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the amount wheel to parameter 61 when the amount slot (2) is active.
 */
class AmountWheelListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar wheel;

	AmountWheelListener(MixerPanel owner, VerticalSeekBar wheel) {
		this.owner = owner;
		this.wheel = wheel;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Progress set by code, or any slot other than 2, returns here before anything is written
		// or shown.
		if (!fromUser || MixerPanel.activeSlot != 2) return;
		// The byte cast keeps the low 8 bits, so 130 is written as -126, while the hint below
		// formats the uncast 130.
		owner.setChannelValue(owner.currentChannel, 61, (byte) value, false, -1);
		wheel.showHint(ParamFormatter.format(value));
	}
}
