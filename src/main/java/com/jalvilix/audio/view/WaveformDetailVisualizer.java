package com.jalvilix.audio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A zoomed view of the waveform around one position (in frames), drawn at the centre. Dragging
 * scrolls it and reports the new position to the listener, which may set it back (clamped).
 * The start and end markers are drawn where they fall inside the shown range.
 */
public class WaveformDetailVisualizer extends View {
	final Paint paint = new Paint();
	/** Frames per pixel. */
	public float zoom = 1;
	public WaveformMarkerListener listener;
	float position, startMarker = -1, endMarker = -1;
	private float lastX;

	public WaveformDetailVisualizer(Context context) {
		super(context);
	}

	public WaveformDetailVisualizer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPosition(float position) {
		this.position = position;
		invalidate();
	}

	public void setStartMarker(float start) {
		startMarker = start;
		invalidate();
	}

	public void setEndMarker(float end) {
		endMarker = end;
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Dragging to the right shows earlier frames.
			float moved = position - (event.getX() - lastX) * zoom;
			lastX = event.getX();
			position = Math.max(0, moved);
			if (listener != null)
				listener.onMarkerMoved(this, position);
			invalidate();
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centre = getWidth() / 2f;
		int height = getHeight();
		paint.setColor(0xffffffff);
		canvas.drawLine(centre, 0, centre, height, paint);
		paint.setColor(0xff00c0ff);
		if (startMarker >= 0) {
			float x = centre + (startMarker - position) / zoom;
			canvas.drawLine(x, 0, x, height, paint);
		}
		if (endMarker >= 0) {
			float x = centre + (endMarker - position) / zoom;
			canvas.drawLine(x, 0, x, height, paint);
		}
	}
}
