package com.jalvilix.android.common.listener;

import com.jalvilix.android.common.seekbar.VerticalSeekBar;

/**
 * Receives the value changes and the start and end of a drag of a {@link VerticalSeekBar}.
 */
public abstract class VerticalSeekBarListener {

	/** Called when the value changes; fromUser is true for a drag, false for a value set from code. */
	public abstract void onValueChanged(VerticalSeekBar bar, int value, boolean fromUser);

	public void onStartTrackingTouch(VerticalSeekBar bar) {
	}

	public void onStopTrackingTouch(VerticalSeekBar bar) {
	}
}
