/*
 * Handles user drags of the aux level slider. The progress is cast to a byte and written to
 * parameter 58 of the current channel, with -1 as the last argument. The slider is then labelled
 * with the formatted byte, and the same value goes to updateSliderView.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the aux level slider to parameter 58 of the current channel.
 */
class AuxSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	AuxSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// The byte cast wraps progress above 127, so 200 becomes -56, and that signed value is
		// both written and shown.
		final byte v = (byte) value;
		owner.setChannelValue(owner.currentChannel, 58, v, false, -1);
		// bar here is the method parameter, which hides the field of the same name.
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 58, v, bar);
	}
}
