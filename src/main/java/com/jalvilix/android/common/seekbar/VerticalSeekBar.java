package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Toast;

import com.jalvilix.android.common.listener.VerticalSeekBarListener;

/**
 * Vertical fader with a value text drawn at its foot; reports its value to one listener.
 * The layout may give the attributes max and defaultProgress.
 */
public class VerticalSeekBar extends AbsVerticalSeekBar {
	/** A drag cannot take the value below the lower mark or above the upper one. */
	public boolean lowerLocked, upperLocked;
	/** A reset goes to the middle, where a pitch is unchanged. */
	public boolean pitchAsDefault;
	private final int defaultProgress;
	private VerticalSeekBarListener listener;
	private String valueText;
	private int upperValue = -1, lowerValue = -1;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultProgress = attrs == null ? 0 : attrs.getAttributeIntValue(null, "defaultProgress", 0);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnValueChangeListener(VerticalSeekBarListener listener) {
		this.listener = listener;
	}

	public VerticalSeekBarListener getSeekListener() {
		return listener;
	}

	public int getValue() {
		return value;
	}

	/** Sets the value from code; the listener hears it with fromUser false. */
	public void setValue(int value) {
		updateValue(value, false);
	}

	/** Marks a second value on the track, e.g. the modulated one. */
	public void setSecondaryValue(int value) {
		secondary = value;
		invalidate();
	}

	/** Sets the value and marks the value it takes after ranging, e.g. the track's bounds. */
	public void setValues(int value, int ranged) {
		secondary = ranged;
		updateValue(value, false);
		invalidate();
	}

	/** Marks of a range bar's two values, drawn as thumbs beside the track. */
	public void setUpperValue(int value) {
		upperValue = value;
		invalidate();
	}

	public void setLowerValue(int value) {
		lowerValue = value;
		invalidate();
	}

	/** Back to the default value; the listener hears it with fromUser false. */
	public void reset() {
		updateValue(pitchAsDefault ? max / 2 : defaultProgress, false);
	}

	/** Fill colour of the bar; 0: the normal one. */
	public void setBarStyle(int color) {
		barColor = color;
		invalidate();
	}

	/** Lays the bar out again, e.g. after its panel changed size. */
	public void relayout() {
		requestLayout();
		invalidate();
	}

	public int getMaxValue() {
		return max;
	}

	public void setMaxValue(int max) {
		this.max = max;
		updateValue(value, false);
		invalidate();
	}

	/** The value a reset goes back to. */
	public int getDefaultProgress() {
		return defaultProgress;
	}

	public void setValueText(String text) {
		valueText = text;
		invalidate();
	}

	/** Shows a short-lived note, e.g. the value a long press has reset the fader to. */
	public void showHint(String text) {
		Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
	}

	/** Draws in the alternate colour while set. */
	public void setAlternate(boolean alternate) {
		this.alternate = alternate;
		invalidate();
	}

	public void refresh() {
		invalidate();
	}

	@Override
	int limit(int v) {
		if (lowerLocked && lowerValue >= 0) {
			v = Math.max(v, lowerValue);
		}
		return upperLocked && upperValue >= 0 ? Math.min(v, upperValue) : v;
	}

	@Override
	void valueChanged(boolean fromUser) {
		if (listener != null) {
			listener.onValueChanged(this, value, fromUser);
		}
	}

	@Override
	void trackingChanged(boolean start) {
		if (listener == null) {
			return;
		}
		if (start) {
			listener.onStartTrackingTouch(this);
		} else {
			listener.onStopTrackingTouch(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int h = getHeight();
		paint.setColor(0xffe0c040);
		for (int mark : new int[] { upperValue, lowerValue }) {
			if (mark >= 0 && max > 0) {
				canvas.drawRect(0, h - h * (float) mark / max - 2, getWidth() / 4f, h - h * (float) mark / max + 2, paint);
			}
		}
		if (valueText != null) {
			paint.setColor(0xffffffff);
			paint.setTextSize(Math.max(8, getWidth() / 4f));
			canvas.drawText(valueText, getWidth() / 2f, getHeight() - 4, paint);
		}
	}
}
