package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Tapping the width label shows the slider's current value; nothing is written.
 */
class WidthLabelClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	WidthLabelClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.showHint(ParamFormatter.format(bar.getValue()));
	}
}
