/*
 * Maps a slider position to a signed pan value offset by 50, writes it to the owner's current
 * channel, then updates the text and the slider view.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the right pan slider to parameter 52 of the current channel (slider value minus 50).
 */
class RightPanSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	RightPanSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// Position 50 gives 0 and position 20 gives -30, so the long-press reset to 50 writes 0.
		final byte v = (byte) (value - 50);
		owner.setChannelValue(owner.currentChannel, 52, v, false, -1);
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 52, v, bar);
	}
}
