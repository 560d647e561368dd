package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Solid text view that can carry a tool tip, e.g. the full text of a shortened label.
 */
public class DynamicSolidTwWithToolTip extends DynamicSolidTextView {

	public DynamicSolidTwWithToolTip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setToolTip(String text) {
		setTooltipText(text);
	}

	public void hideToolTip() {
		setTooltipText(null);
	}
}
