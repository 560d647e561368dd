/*
 * Reacts only to user moves. It writes the byte value with 108 as the last argument, labels the
 * slider with the plain number, then hands the patch, index and value to owner.updateSliderView.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;

/**
 * Writes the envelope amount slider to value 60 of owner.currentChannel and shows it on the slider.
 */
class SeekListener60 extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	SeekListener60(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		final byte v = (byte) value;
		// The patch is read before the write and reused for updateSliderView.
		final GridPatch patch = owner.currentPatch();
		owner.setChannelValue(owner.currentChannel, 60, v, false, 108);
		slider.setValueText(String.valueOf(v));
		owner.updateSliderView(patch, 60, v, bar);
	}
}
