package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;
import com.jalvilix.audio.util.ParamFormatter;

/**
 * Tapping shows the portamento time slider's current value; nothing is written.
 */
class FirstTransportClickListener implements View.OnClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	FirstTransportClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		bar.setValueText(ParamFormatter.format(bar.getValue()));
	}
}
