/*
 * Only user moves write. The byte value goes to owner.setChannelValue with 111 as the last
 * argument, the slider shows it as a plain number, and owner.updateSliderView gets the patch read
 * before the write.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.effect.GridPatch;

/**
 * Writes the pan slider to value 63 of owner.currentChannel and shows it on the slider.
 */
class SeekListener63 extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar slider;

	SeekListener63(MixerPanel owner, VerticalSeekBar slider) {
		this.owner = owner;
		this.slider = slider;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		final byte v = (byte) value;
		final GridPatch patch = owner.currentPatch();
		owner.setChannelValue(owner.currentChannel, 63, v, false, 111);
		// The label shows the byte, so it matches what was stored.
		slider.setValueText(String.valueOf(v));
		owner.updateSliderView(patch, 63, v, bar);
	}
}
