package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * A long press resets the filter peak cutoff slider to 0 through its own listener.
 */
class FifthFilterLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final VerticalSeekBar bar;

	FifthFilterLongClickListener(MixerPanel owner, VerticalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.getSeekListener().onValueChanged(bar, 0, true);
		bar.setValue(0);
		owner.refreshControls(false);
		return true;
	}
}
