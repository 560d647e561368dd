package com.jalvilix.android.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Checkable button: a click toggles it and the label set by the caller stays as it is.
 * A lamp at its foot shows the checked state.
 */
public class CustomToggleButton extends CustomButton {
	private final Paint lamp = new Paint();

	public CustomToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		checkable = true;
	}

	/** Redraws the button after its background or icon has been replaced. */
	public void refresh() {
		refreshDrawableState();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		lamp.setColor(isChecked() ? 0xff40e040 : 0xff404040);
		float h = Math.max(3, getHeight() / 12f);
		canvas.drawRect(getWidth() / 4f, getHeight() - 2 * h, getWidth() * 3 / 4f, getHeight() - h, lamp);
	}
}
