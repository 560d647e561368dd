package com.jalvilix.android.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

/**
 * Button whose padding is given as fractions of its size: left and right of its width, top and
 * bottom of its height. With auto padding on, the background's own padding is added.
 */
public class CustomPaddingButton extends CustomButton {
	private float left, right, top, bottom;
	private boolean autoPadding = true;

	public CustomPaddingButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalPaddingRatio(float ratio) {
		left = right = ratio;
		applyPadding();
	}

	public void setVerticalPaddingRatio(float ratio) {
		top = bottom = ratio;
		applyPadding();
	}

	public void setLeftPaddingRatio(float ratio) {
		left = ratio;
		applyPadding();
	}

	public void setRightPaddingRatio(float ratio) {
		right = ratio;
		applyPadding();
	}

	public void setBottomPaddingRatio(float ratio) {
		bottom = ratio;
		applyPadding();
	}

	public void setAutoPadding(boolean auto) {
		autoPadding = auto;
		applyPadding();
	}

	private void applyPadding() {
		int w = getWidth(), h = getHeight();
		if (w == 0) {
			return;
		}
		Rect base = new Rect();
		if (autoPadding && getBackground() != null) {
			getBackground().getPadding(base);
		}
		setPadding(base.left + Math.round(left * w), base.top + Math.round(top * h),
				base.right + Math.round(right * w), base.bottom + Math.round(bottom * h));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		applyPadding();
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
