package com.jalvilix.android.common.skin;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/** Backgrounds drawn in code. */
public class Backgrounds {
	/** Header panel: a dark vertical gradient. */
	public static Drawable createPanel() {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {0xFF404850, 0xFF181C20});
	}
}
