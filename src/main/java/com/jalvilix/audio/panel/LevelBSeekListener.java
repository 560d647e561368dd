/*
 * Only user moves are written; the slider value is cast to a byte and that byte is also shown as a
 * hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the second level slider to track parameter 12 of the selected track.
 */
class LevelBSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	LevelBSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		// The byte cast keeps 0..127 unchanged; larger values wrap, so 130 becomes -126.
		byte v = (byte) value;
		// The parameter is written before the hint is shown.
		owner.setTrackParam(owner.selectedTrack, 12, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
