package com.jalvilix.audio.panel;

import android.view.View;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * A long press resets the glide length to 0 through the slider's listener.
 */
class SecondTextLongClickListener implements View.OnLongClickListener {
	final MixerPanel owner;
	final HorizontalSeekBar bar;

	SecondTextLongClickListener(MixerPanel owner, HorizontalSeekBar bar) {
		this.owner = owner;
		this.bar = bar;
	}

	@Override
	public boolean onLongClick(View v) {
		bar.setProgress(0);
		bar.getChangeListener().onProgressChanged(bar, 0, true);
		return true;
	}
}
