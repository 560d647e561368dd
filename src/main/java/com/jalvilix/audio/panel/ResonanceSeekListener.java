/*
 * Turns a user move of a vertical slider into a track parameter write on the owner, then shows the
 * formatted byte as a hint; the long-press reset passes fromUser true, so it writes too.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Writes the resonance slider to track parameter 4 of the selected track.
 */
class ResonanceSeekListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	ResonanceSeekListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Changes made from code skip the write.
		if (!fromUser) return;
		// The cast keeps the low 8 bits: a value of 200 would be written as -56.
		byte v = (byte) value;
		owner.setTrackParam(owner.selectedTrack, 4, v, false, -1);
		bar.showHint(ParamFormatter.format(v));
	}
}
