/*
 * Tap handler that shows the slider's position again as formatted text on the bar itself, leaving
 * every channel value untouched.
 */
package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Tapping shows the return slider's current value; nothing is written.
 */
class ReturnClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	ReturnClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		// The raw position is shown, unlike the right pan tap, which subtracts 50 first.
		bar.setValueText(ParamFormatter.format(bar.getValue()));
	}
}
