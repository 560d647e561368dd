/*
 * Measures the text as if it stood upright by swapping the width and height specs, then swaps the
 * measured size back. It draws the text layout a quarter turn counter-clockwise, so it reads from
 * bottom to top.
 */
package com.jalvilix.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

/**
 * Tool-tip text view whose text runs upwards, for narrow upright labels.
 */
public class VerticalDynamicSolidTwWithToolTip extends DynamicSolidTwWithToolTip {

	public VerticalDynamicSolidTwWithToolTip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Moving the origin to the bottom-left corner first keeps the rotated text inside the
		// view.
		canvas.translate(0, getHeight());
		canvas.rotate(-90);
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		getLayout().draw(canvas);
		canvas.restore();
	}
}
