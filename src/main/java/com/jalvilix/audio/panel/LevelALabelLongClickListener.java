package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press on the first level label resets it to 0 through the slider's own listener.
 */
class LevelALabelLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	LevelALabelLongClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.getSeekListener().onValueChanged(bar, 0, true);
		bar.setValue(0);
		return true;
	}
}
