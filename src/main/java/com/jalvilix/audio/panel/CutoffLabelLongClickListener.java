package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press on the cutoff label resets it to 0 through the slider's own listener.
 */
class CutoffLabelLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	CutoffLabelLongClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.getSeekListener().onValueChanged(bar, 120, true);
		bar.setValue(120);
		return true;
	}
}
