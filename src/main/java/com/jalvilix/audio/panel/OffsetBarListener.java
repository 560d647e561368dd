/*
 * Turns user moves of the offset bar into a signed offset setting and shows that offset as the
 * bar's hint.
 */
package com.jalvilix.audio.panel;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;
import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Stores the offset bar (0..200, centre 100) as the offset setting.
 */
class OffsetBarListener extends VerticalSeekBarListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	OffsetBarListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser) {
		// Moves that come from code are ignored and leave the setting unchanged.
		if (!fromUser) return;
		// Bar value 100 maps to 0: 130 stores 30 and 0 stores -100.
		com.jalvilix.audio.engine.config.Settings.setOffsetValue(value - 100);
		bar.showHint(ParamFormatter.format(value - 100));
	}
}
