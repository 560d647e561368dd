/*
 * Forwards user moves of the resonance key follow bar to parameter 35 of the current channel, then
 * refreshes that bar's text and the owner's view of it for the current patch.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the filter resonance key follow slider to parameter 35 of the current channel.
 */
class FourthFilterSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	FourthFilterSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// Cast once so the write, the label and the view all use the same byte.
		final byte v = (byte) value;
		owner.setChannelValue(owner.currentChannel, 35, v, false, -1);
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 35, v, bar);
	}
}
