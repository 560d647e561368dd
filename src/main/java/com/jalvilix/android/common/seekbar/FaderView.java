package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fader shared by the vertical and horizontal seek bars: a track with a filled bar and a thumb.
 * A touch sets the value at the finger, or moves it from where it was when relative.
 */
abstract class FaderView extends View {
	final boolean vertical;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	int value;
	int max;
	int secondary = -1;
	boolean alternate;
	/** Touches are ignored. */
	public boolean locked;
	/** A drag moves the value from where it was instead of jumping to the finger. */
	public boolean lockMode;
	/** A drag moves the value from where it was by a quarter of the finger's travel. */
	public boolean fineMode;
	/** Fine mode does not scale the drag. */
	public boolean fixedScale;
	/** A drag moves the value in whole twelfths of the range. */
	public boolean chromatic;
	/** Drawn in the accent colour. */
	public boolean accentMode;
	/** Drawn at half strength. */
	public boolean dimmed;
	/** Fill colour; 0: the normal one. */
	int barColor;
	private float downPos;
	private int downValue;
	private boolean dragging;

	FaderView(Context context, AttributeSet attrs, boolean vertical) {
		super(context, attrs);
		this.vertical = vertical;
		max = attrs == null ? 100 : attrs.getAttributeIntValue(null, "max", 100);
	}

	abstract boolean relativeTouch();

	abstract void valueChanged(boolean fromUser);

	abstract void trackingChanged(boolean start);

	/** Where the fill starts, as a fraction of the length. */
	float fillStart() {
		return 0;
	}

	/** Where a drag may take the value. */
	int limit(int v) {
		return v;
	}

	void updateValue(int v, boolean fromUser) {
		v = Math.max(0, Math.min(max, v));
		if (v != value) {
			value = v;
			invalidate();
			valueChanged(fromUser);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || locked) {
			return false;
		}
		float length = vertical ? getHeight() : getWidth();
		float pos = vertical ? getHeight() - event.getY() : event.getX();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downPos = pos;
			downValue = value;
			dragging = true;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			trackingChanged(true);
			// the touch-down point counts as the first move
		case MotionEvent.ACTION_MOVE:
			if (dragging && length > 0) {
				float moved = (pos - downPos) * max / length;
				int v = fineMode ? downValue + Math.round(fixedScale ? moved : moved / 4)
						: relativeTouch() || lockMode ? downValue + Math.round(moved) : Math.round(pos * max / length);
				int step = max / 12;
				updateValue(limit(chromatic && step > 0 ? Math.round((float) v / step) * step : v), true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			cancelDrag();
			break;
		}
		return true;
	}

	/** Ends the drag in progress: the finger moves the value no more until it touches again. */
	public void cancelDrag() {
		if (dragging) {
			dragging = false;
			trackingChanged(false);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth(), h = getHeight();
		float f = max > 0 ? (float) value / max : 0, s = fillStart();
		paint.setColor(0xff303030);
		canvas.drawRect(0, 0, w, h, paint);
		paint.setColor(accentMode ? 0xffe04080 : alternate ? 0xffe09020 : barColor != 0 ? barColor : 0xff2090e0);
		paint.setAlpha((vertical ? AbsVerticalSeekBar.foregroundAlpha : 255) / (dimmed ? 2 : 1));
		float thumb = Math.max(4, (vertical ? h : w) / 20f);
		float g = max > 0 ? (float) secondary / max : 0;
		if (vertical) {
			canvas.drawRect(w / 4f, h * (1 - Math.max(f, s)), w * 3 / 4f, h * (1 - Math.min(f, s)), paint);
			if (secondary >= 0) {
				paint.setColor(0xffe04040);
				canvas.drawRect(0, h * (1 - g) - 1, w, h * (1 - g) + 1, paint);
			}
			paint.setColor(0xffe0e0e0);
			canvas.drawRect(0, h * (1 - f) - thumb / 2, w, h * (1 - f) + thumb / 2, paint);
		} else {
			canvas.drawRect(w * Math.min(f, s), h / 4f, w * Math.max(f, s), h * 3 / 4f, paint);
			paint.setColor(0xffe0e0e0);
			canvas.drawRect(w * f - thumb / 2, 0, w * f + thumb / 2, h, paint);
		}
	}
}
