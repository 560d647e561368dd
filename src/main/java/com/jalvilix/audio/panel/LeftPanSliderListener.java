/*
 * Passes user moves on in a fixed order: the value is written, then shown as text, then mirrored
 * through updateSliderView.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the left pan slider to parameter 0 of the current channel (slider value minus 50).
 */
class LeftPanSliderListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	LeftPanSliderListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Moves not made by the user write nothing.
		if (!fromUser) return;
		// For example, slider 80 gives 30 and slider 0 gives -50.
		final byte v = (byte) (value - 50);
		owner.setChannelValue(owner.currentChannel, 0, v, false, -1);
		// Here bar is the callback's parameter, which shadows the field of the same name.
		bar.setValueText(ParamFormatter.format(v));
		owner.updateSliderView(owner.currentPatch(), 0, v, bar);
	}
}
