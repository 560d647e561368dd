package com.jalvilix.android.common.widget;

import android.widget.SeekBar;

/**
 * Base of the Android seek bar listeners: subclasses override only the callbacks they need.
 */
public abstract class SeekBarListenerBase implements SeekBar.OnSeekBarChangeListener {

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
