package com.jalvilix.android.common.xypad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Two-axis pad: x grows to the right, y grows upwards, both from 0 to their maximum.
 * A touch sets both at the finger, or moves them from where they were when relative.
 */
public abstract class AbsXyPad extends View {
	/** Whether a drag moves the thumb from where it was instead of jumping to the finger. */
	public static boolean relativeTouchPos;
	/** Whether the thumb is drawn turned by the x position. */
	public static boolean rotatingThumbs;
	/** Touches are ignored. */
	public boolean locked;
	/** A drag moves the thumb from where it was instead of jumping to the finger. */
	public boolean lockMode;
	/** A drag moves the thumb from where it was by a quarter of the finger's travel. */
	public boolean fineMode;
	/** Fine mode does not scale the drag. */
	public boolean fixedScale;
	/** A drag moves each axis in whole twelfths of its range. */
	public boolean chromatic;
	/** The thumb is drawn in the accent colour. */
	public boolean accentMode;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int x, y, maxX, maxY, secondX = -1, secondY = -1;
	private float downX, downY;
	private int startX, startY;

	public AbsXyPad(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxX = attrs == null ? 100 : attrs.getAttributeIntValue(null, "maxX", 100);
		maxY = attrs == null ? 100 : attrs.getAttributeIntValue(null, "maxY", 100);
	}

	abstract void positionChanged(boolean fromUser);

	void updatePosition(int nx, int ny, boolean fromUser) {
		nx = Math.max(0, Math.min(maxX, nx));
		ny = Math.max(0, Math.min(maxY, ny));
		if (nx != x || ny != y) {
			x = nx;
			y = ny;
			invalidate();
			positionChanged(fromUser);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int w = getWidth(), h = getHeight();
		if (!isEnabled() || locked || w == 0 || h == 0) {
			return false;
		}
		float fx = event.getX() / w, fy = (h - event.getY()) / h;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = fx;
			downY = fy;
			startX = x;
			startY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			// the touch-down point counts as the first move
		case MotionEvent.ACTION_MOVE:
			float scale = fineMode && !fixedScale ? 0.25f : 1;
			if (relativeTouchPos || lockMode || fineMode) {
				updatePosition(snap(startX + Math.round((fx - downX) * maxX * scale), maxX),
						snap(startY + Math.round((fy - downY) * maxY * scale), maxY), true);
			} else {
				updatePosition(snap(Math.round(fx * maxX), maxX), snap(Math.round(fy * maxY), maxY), true);
			}
			break;
		}
		return true;
	}

	private int snap(int v, int max) {
		int step = max / 12;
		return chromatic && step > 0 ? Math.round((float) v / step) * step : v;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		float px = maxX > 0 ? w * (float) x / maxX : 0, py = maxY > 0 ? h - h * (float) y / maxY : h;
		float r = Math.max(6, Math.min(w, h) / 12f);
		paint.setColor(0xff303030);
		canvas.drawRect(0, 0, w, h, paint);
		paint.setColor(0xff2090e0);
		canvas.drawLine(px, 0, px, h, paint);
		canvas.drawLine(0, py, w, py, paint);
		if (secondX >= 0 && maxX > 0 && maxY > 0) {
			paint.setColor(0xffe04040);
			canvas.drawCircle(w * (float) secondX / maxX, h - h * (float) secondY / maxY, r / 2, paint);
		}
		paint.setColor(accentMode ? 0xffe04080 : 0xffe0e0e0);
		canvas.save();
		if (rotatingThumbs && maxX > 0) {
			canvas.rotate(360f * x / maxX, px, py);
		}
		canvas.drawRect(px - r, py - r / 3, px + r, py + r / 3, paint);
		canvas.restore();
	}
}
