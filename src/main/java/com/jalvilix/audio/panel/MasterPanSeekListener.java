/*
 * Turns user moves of the master pan slider into writes of master parameter 1 and shows the
 * written value as a hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the master pan slider to master parameter 1.
 */
class MasterPanSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	MasterPanSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Programmatic moves are skipped, so refreshes that move the thumb write nothing.
		if (!fromUser) return;
		// Only the low eight bits survive this cast, so 200 would become -56.
		byte v = (byte) value;
		owner.setMasterParam(1, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
