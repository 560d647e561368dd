/*
 * Drives an XyPad with one touch down and one move, and checks the values reported for both axes.
 */
package com.jalvilix.android.common.xypad;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import com.jalvilix.android.common.listener.XyPadChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class XyPadDragTest {

	@Test
	public void dragReportsBothAxes() {
		final StringBuilder heard = new StringBuilder();
		XyPad pad = new XyPad(RuntimeEnvironment.getApplication(), null);
		// The pad is 200 by 100 px; x is the percent of width from the left, and y the percent of
		// height from the bottom.
		pad.layout(0, 0, 200, 100);
		pad.setOnPositionChangeListener(new XyPadChangeListener() {
			@Override
			public void onPositionChanged(XyPad p, int x, int y, boolean fromUser) {
				heard.append(x).append(',').append(y).append(fromUser ? " " : "c ");
			}
		});
		// x 50/200 gives 25; y 90 is 10 px above the bottom, and 10/100 gives 10.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 90, 0));
		// x 150 gives 75; y 30 is 70 px up, giving 70.
		pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 150, 30, 0));
		assertEquals("25,10 75,70 ", heard.toString());
	}
}
