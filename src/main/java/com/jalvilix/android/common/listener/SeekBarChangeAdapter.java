package com.jalvilix.android.common.listener;

import com.jalvilix.android.common.seekbar.HorizontalSeekBar;

/**
 * Receives the progress changes and the start and end of a drag of a {@link HorizontalSeekBar}.
 */
public abstract class SeekBarChangeAdapter {

	/** Called when the progress changes; fromUser is true for a drag, false for progress set from code. */
	public abstract void onProgressChanged(HorizontalSeekBar bar, int progress, boolean fromUser);

	public void onStartTrackingTouch(HorizontalSeekBar bar) {
	}

	public void onStopTrackingTouch(HorizontalSeekBar bar) {
	}
}
