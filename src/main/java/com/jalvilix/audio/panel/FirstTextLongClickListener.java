package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * A long press resets the clock offset to 0 through the slider's listener.
 */
class FirstTextLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	FirstTextLongClickListener(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.setProgress(100);
		bar.getChangeListener().onProgressChanged(bar, 100, true);
		return true;
	}
}
