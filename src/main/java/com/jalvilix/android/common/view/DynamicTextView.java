package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view of the screens' value and info labels, drawn in the shared default text colour.
 */
public class DynamicTextView extends TextView {
	public static int defaultTextColor = 0xffe0e0e0;

	public DynamicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setTextColor(defaultTextColor);
	}
}
