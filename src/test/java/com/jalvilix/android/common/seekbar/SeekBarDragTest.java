/*
 * Drives VerticalSeekBar and HorizontalSeekBar with synthetic touches under Robolectric and checks
 * the values their listeners receive. The cases cover absolute position, relative drags, fine
 * mode, a locked bar and a locked upper mark.
 */
package com.jalvilix.android.common.seekbar;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.jalvilix.android.common.listener.SeekBarChangeAdapter;
import com.jalvilix.android.common.listener.VerticalSeekBarListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SeekBarDragTest {
	final StringBuilder heard = new StringBuilder();

	/**
	 * Down time, event time and meta state are all 0, so only the action and the position differ
	 * between events.
	 */
	static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * relativeTouchPos is static, so it is reset after every test; otherwise one test's setting
	 * would carry over into the next.
	 */
	@After
	public void absolute() {
		AbsVerticalSeekBar.relativeTouchPos = false;
	}

	VerticalSeekBar vertical() {
		// The bar is 20 by 200 px, and the expected values below work out to 2 px per value step,
		// counted up from the bottom edge.
		VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication(), null);
		bar.layout(0, 0, 20, 200);
		bar.setOnValueChangeListener(new VerticalSeekBarListener() {
			@Override
			public void onValueChanged(VerticalSeekBar b, int value, boolean fromUser) {
				// The suffix "u" marks a change made by the user and "c" one set from code, so the
				// log records each value together with its source.
				heard.append(value).append(fromUser ? "u " : "c ");
			}

			@Override
			public void onStopTrackingTouch(VerticalSeekBar b) {
				heard.append("stop");
			}
		});
		return bar;
	}

	@Test
	public void verticalDragReportsValueFromTheBottom() {
		VerticalSeekBar bar = vertical();
		// y 150 is 50 px above the bottom edge at 200, and 50/200 gives 25.
		touch(bar, MotionEvent.ACTION_DOWN, 10, 150);
		// y 40 is 160 px above the bottom, and 160/200 gives 80.
		touch(bar, MotionEvent.ACTION_MOVE, 10, 40);
		touch(bar, MotionEvent.ACTION_UP, 10, 40);
		assertEquals("25u 80u stop", heard.toString());
		assertEquals(80, bar.getValue());
	}

	@Test
	public void relativeDragMovesFromTheOldValue() {
		VerticalSeekBar bar = vertical();
		// setValue reports 50 with fromUser false, which is the "50c" in the log.
		bar.setValue(50);
		AbsVerticalSeekBar.relativeTouchPos = true;
		touch(bar, MotionEvent.ACTION_DOWN, 10, 190);
		// The finger moves 40 px up from where it went down, and 40/200 adds 20 to the old 50,
		// giving 70. The down event itself reports nothing.
		touch(bar, MotionEvent.ACTION_MOVE, 10, 150);
		assertEquals("50c 70u ", heard.toString());
	}

	@Test
	public void lockedBarIgnoresADrag() {
		VerticalSeekBar bar = vertical();
		bar.locked = true;
		touch(bar, MotionEvent.ACTION_DOWN, 10, 150);
		touch(bar, MotionEvent.ACTION_MOVE, 10, 40);
		assertEquals("", heard.toString());
	}

	@Test
	public void fineModeMovesAQuarterOfTheFingerFromTheOldValue() {
		VerticalSeekBar bar = vertical();
		bar.setValue(50);
		bar.fineMode = true;
		touch(bar, MotionEvent.ACTION_DOWN, 10, 190);
		// Moving 80 px up is worth 40 value steps; a quarter of that is 10, so the value goes from
		// 50 to 60.
		touch(bar, MotionEvent.ACTION_MOVE, 10, 110);
		assertEquals("50c 60u ", heard.toString());
	}

	@Test
	public void aLockedUpperMarkStopsTheDrag() {
		VerticalSeekBar bar = vertical();
		bar.setUpperValue(60);
		bar.upperLocked = true;
		// y 40 would give 80, but the locked upper mark holds the value at 60.
		touch(bar, MotionEvent.ACTION_DOWN, 10, 40);
		assertEquals(60, bar.getValue());
	}

	@Test
	public void horizontalDragReportsProgress() {
		HorizontalSeekBar bar = new HorizontalSeekBar(RuntimeEnvironment.getApplication(), null);
		// The bar is 400 px wide, so x 100 gives 25 and x 300 gives 75.
		bar.layout(0, 0, 400, 20);
		bar.setOnValueChangeListener(new SeekBarChangeAdapter() {
			@Override
			public void onProgressChanged(HorizontalSeekBar b, int progress, boolean fromUser) {
				heard.append(progress).append(fromUser ? "u " : "c ");
			}
		});
		touch(bar, MotionEvent.ACTION_DOWN, 100, 10);
		touch(bar, MotionEvent.ACTION_MOVE, 300, 10);
		assertEquals("25u 75u ", heard.toString());
		assertEquals(75, bar.getProgress());
	}
}
