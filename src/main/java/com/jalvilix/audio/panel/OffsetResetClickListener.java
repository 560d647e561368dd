/*
 * A click shows the bar's current value as a signed offset hint, so 75 shows as -25, without
 * writing a setting or moving the bar.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Shows the current offset without changing it.
 */
class OffsetResetClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	OffsetResetClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.showHint(ParamFormatter.format(bar.getValue() - 100));
	}
}
