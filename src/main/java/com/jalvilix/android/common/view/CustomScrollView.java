package com.jalvilix.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Scroll view over a column of equal rows that is as high as a given number of rows, each
 * followed by lineSpacing pixels.
 */
public class CustomScrollView extends ScrollView {
	public int lineSpacing;
	private int visibleRows;

	public CustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setVisibleRows(int rows) {
		visibleRows = rows;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (visibleRows > 0 && getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
			ViewGroup column = (ViewGroup) getChildAt(0);
			if (column.getChildCount() > 0) {
				int row = column.getChildAt(0).getMeasuredHeight() + lineSpacing;
				setMeasuredDimension(getMeasuredWidth(), visibleRows * row);
			}
		}
	}
}
