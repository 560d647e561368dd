package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of the vertical faders, with the settings shared by all of them.
 */
public abstract class AbsVerticalSeekBar extends FaderView {
	/** Whether a drag moves the value from where it was instead of jumping to the finger. */
	public static boolean relativeTouchPos;
	/** Alpha (0 to 255) of the drawn bar. */
	public static int foregroundAlpha = 255;

	public AbsVerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs, true);
	}

	@Override
	boolean relativeTouch() {
		return relativeTouchPos;
	}
}
