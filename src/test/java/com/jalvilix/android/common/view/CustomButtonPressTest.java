/*
 * Checks that a CustomButton's release listener hears exactly one release per press, even when
 * code ends the press before the finger lifts.
 */
package com.jalvilix.android.common.view;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CustomButtonPressTest {

	@Test
	public void endOfPressReachesTheReleaseListenerOnce() {
		final StringBuilder heard = new StringBuilder();
		CustomButton button = new CustomButton(RuntimeEnvironment.getApplication(), null);
		button.layout(0, 0, 100, 50);
		button.setPressListener(new OnReleaseListener() {
			@Override
			public void onRelease(View view) {
				heard.append("release ");
			}
		});
		button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// Ends the press from code, which fires the first release; the ACTION_UP that follows must
		// not fire a second one.
		button.releasePress();
		button.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
		// A second, ordinary press and lift produces the second release, so two are heard in all.
		button.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_DOWN, 10, 10, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(0, 90, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("release release ", heard.toString());
	}
}
