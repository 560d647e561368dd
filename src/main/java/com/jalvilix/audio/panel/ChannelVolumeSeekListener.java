package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the channel volume slider to track parameter 31 of the selected track (slider value minus
 * 100).
 */
class ChannelVolumeSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	ChannelVolumeSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		if (!fromUser) return;
		byte v = (byte) (value - 100);
		owner.setTrackParam(owner.selectedTrack, 31, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
