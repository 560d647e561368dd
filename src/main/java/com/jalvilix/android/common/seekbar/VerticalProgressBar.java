/*
 * Vertical meter that draws its own bars, filling upward from the bottom in proportion to the
 * progress and the secondary progress.
 */
package com.jalvilix.android.common.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Vertical level meter filling from the bottom: the progress in green over the secondary
 * progress in grey.
 */
public class VerticalProgressBar extends ProgressBar {
	private final Paint paint = new Paint();

	public VerticalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// max is at least 1, so a zero maximum never divides by zero; e.g. h 200 and progress 50
		// of 100 fill from y 100 down to the foot.
		int w = getWidth(), h = getHeight(), max = Math.max(1, getMax());
		paint.setColor(0xff202020);
		canvas.drawRect(0, 0, w, h, paint);
		paint.setColor(0xff808080);
		canvas.drawRect(0, h - (float) h * getSecondaryProgress() / max, w, h, paint);
		paint.setColor(0xff30d030);
		canvas.drawRect(0, h - (float) h * getProgress() / max, w, h, paint);
	}
}
