package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.util.AttributeSet;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;

/**
 * Horizontal fader reporting its progress to one listener; a bipolar one fills from the middle.
 * The layout may give the attribute max.
 */
public class HorizontalSeekBar extends AbsHorizontalSeekBar {
	public boolean bipolar;
	private SeekBarChangeAdapter listener;

	public HorizontalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnValueChangeListener(SeekBarChangeAdapter listener) {
		this.listener = listener;
	}

	public SeekBarChangeAdapter getChangeListener() {
		return listener;
	}

	public int getProgress() {
		return value;
	}

	/** Sets the progress from code; the listener hears it with fromUser false. */
	public void setProgress(int progress) {
		updateValue(progress, false);
	}

	public void setMaximum(int max) {
		this.max = max;
		updateValue(value, false);
		invalidate();
	}

	@Override
	float fillStart() {
		return bipolar ? 0.5f : 0;
	}

	@Override
	void valueChanged(boolean fromUser) {
		if (listener != null) {
			listener.onProgressChanged(this, value, fromUser);
		}
	}

	@Override
	void trackingChanged(boolean start) {
		if (listener == null) {
			return;
		}
		if (start) {
			listener.onStartTrackingTouch(this);
		} else {
			listener.onStopTrackingTouch(this);
		}
	}
}
