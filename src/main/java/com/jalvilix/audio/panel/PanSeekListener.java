/*
 * Turns pan slider drags into a signed pan value for the selected track and shows it as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the pan slider to track parameter 5 of the selected track (slider value minus 120).
 */
class PanSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	PanSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Programmatic moves stop here; PanValueLongClickListener passes true so its reset still
		// writes.
		if (!fromUser) return;
		// Slider 120 gives 0, 200 gives 80, 40 gives -80.
		byte v = (byte) (value - 120);
		owner.setTrackParam(owner.selectedTrack, 5, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
