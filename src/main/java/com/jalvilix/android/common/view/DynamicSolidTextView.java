package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text view on a solid dark ground unless the layout gives one, for the start screen and slot names.
 */
public class DynamicSolidTextView extends TextView {

	public DynamicSolidTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getBackground() == null) {
			setBackgroundColor(0xff202020);
		}
	}
}
