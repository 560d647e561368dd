package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the horizontal faders, with the settings shared by all of them.
 */
public abstract class AbsHorizontalSeekBar extends FaderView {
	/** Whether a drag moves the progress from where it was instead of jumping to the finger. */
	public static boolean relativeTouchPos;

	public AbsHorizontalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs, false);
	}

	@Override
	boolean relativeTouch() {
		return relativeTouchPos;
	}
}
