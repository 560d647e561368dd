package com.jalvilix.android.common.xypad;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.jalvilix.android.common.listener.XyPadChangeListener;

/**
 * XY pad reporting both axes to one listener, with a value text for each axis.
 * The layout may give the attributes maxX and maxY.
 */
public class XyPad extends AbsXyPad {
	private XyPadChangeListener listener;
	private String textX, textY;

	public XyPad(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPositionChangeListener(XyPadChangeListener listener) {
		this.listener = listener;
	}

	public void setRange(int maxX, int maxY) {
		this.maxX = maxX;
		this.maxY = maxY;
		updatePosition(x, y, false);
		invalidate();
	}

	/** Moves the thumb from code; the listener hears it with fromUser false. */
	public void setPrimaryPosition(int x, int y) {
		updatePosition(x, y, false);
	}

	/** Marks a second position on the pad, e.g. the modulated one. */
	public void setSecondaryPosition(int x, int y) {
		secondX = x;
		secondY = y;
		invalidate();
	}

	public void setValueText(String x, String y) {
		textX = x;
		textY = y;
		invalidate();
	}

	public void refresh() {
		invalidate();
	}

	@Override
	void positionChanged(boolean fromUser) {
		if (listener != null) {
			listener.onPositionChanged(this, x, y, fromUser);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setTextSize(Math.max(8, getHeight() / 12f));
		if (textX != null) {
			canvas.drawText(textX, 4, getHeight() - 4, paint);
		}
		if (textY != null) {
			canvas.drawText(textY, 4, paint.getTextSize(), paint);
		}
	}
}
