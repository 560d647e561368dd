package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Toggle button of the padded button rows.
 */
public class CustomPaddingToggleButton extends CustomToggleButton {

	public CustomPaddingToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
