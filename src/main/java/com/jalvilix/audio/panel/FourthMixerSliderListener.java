/*
 * Converts user moves of the fourth mixer bar into a write of parameter 21 on the current channel,
 * then updates the bar's text and the owner's view of it.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the fourth mixer slider to parameter 21 of the current channel.
 */
class FourthMixerSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	FourthMixerSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Only callbacks flagged as from the user reach the write, and that includes the
		// long-press reset to 0.
		if (!fromUser) return;
		final byte v = (byte) value;
		owner.setChannelValue(owner.currentChannel, 21, v, false, -1);
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 21, v, bar);
	}
}
