/*
 * Horizontal level bar: a platform ProgressBar built with the horizontal style.
 */
package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal level or position bar.
 */
public class HorizontalProgressBar extends ProgressBar {

	public HorizontalProgressBar(Context context, AttributeSet attrs) {
		// Without this style attribute the bar would show the default spinner.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
