package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the width slider to track parameter 16 in matrix mode 0 and to parameter 30 in mode 1.
 */
class WidthSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	WidthSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		byte v = (byte) value;
		owner.setTrackParam(owner.selectedTrack, owner.matrixMode == 0 ? 16 : 30, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
