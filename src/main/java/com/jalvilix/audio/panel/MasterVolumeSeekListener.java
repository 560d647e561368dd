/*
 * Converts user moves of the master volume slider into signed values around zero, writes them to
 * master parameter 0 and shows them as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the master volume slider (0..200, centre 100) to master parameter 0.
 */
class MasterVolumeSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	MasterVolumeSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Programmatic moves are skipped.
		if (!fromUser) return;
		// Centre 100 maps to 0, 0 gives -100 and 200 gives 100, all within byte range.
		byte v = (byte) (value - 100);
		owner.setMasterParam(0, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
