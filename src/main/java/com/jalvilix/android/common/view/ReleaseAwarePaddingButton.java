package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Padded button heading a row of the step and note grids.
 */
public class ReleaseAwarePaddingButton extends CustomPaddingButton {

	public ReleaseAwarePaddingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
