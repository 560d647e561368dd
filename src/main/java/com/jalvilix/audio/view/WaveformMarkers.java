package com.jalvilix.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.jalvilix.audio.playback.Sample;

/**
 * A whole sample's waveform with its markers: start, end and play point as vertical lines.
 * Positions are in frames; length is the frame count the view's width stands for.
 */
public class WaveformMarkers extends View {
	final Paint paint = new Paint();
	/** The frame count the view's width shows. */
	public float length = 1;
	/** The sample whose waveform is drawn under the markers (none when null). */
	public Sample sample;
	float start, end, point = -1;

	public WaveformMarkers(Context context) {
		super(context);
	}

	public WaveformMarkers(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStart(float start) {
		this.start = start;
		invalidate();
	}

	public void setEnd(float end) {
		this.end = end;
		invalidate();
	}

	/** The loop editor's names for the same markers. */
	public void setStartMarker(float start) {
		setStart(start);
	}

	public void setEndMarker(float end) {
		setEnd(end);
	}

	/** The play point; negative hides it. */
	public void setPointMarker(float point) {
		this.point = point;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float scale = getWidth() / length;
		int height = getHeight();
		if (sample != null && sample.length > 0) {
			// each column shows the lowest and highest value of the first channel's frames under it
			paint.setColor(0xff40c040);
			for (int x = 0; x < getWidth(); x++) {
				int from = (int) (x / scale), to = Math.min(sample.length, Math.max(from + 1, (int) ((x + 1) / scale)));
				float low = 0, high = 0;
				for (int i = from; i < to; i++) {
					float v = sample.blocks[i / sample.blockSize][0][i % sample.blockSize];
					low = Math.min(low, v);
					high = Math.max(high, v);
				}
				canvas.drawLine(x, height * (1 - high) / 2, x, height * (1 - low) / 2 + 1, paint);
			}
		}
		paint.setColor(0xff00c0ff);
		canvas.drawLine(start * scale, 0, start * scale, height, paint);
		canvas.drawLine(end * scale, 0, end * scale, height, paint);
		if (point >= 0) {
			paint.setColor(0xffffffff);
			canvas.drawLine(point * scale, 0, point * scale, height, paint);
		}
	}
}
