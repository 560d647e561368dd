package com.jalvilix.gstompercommon;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.jalvilix.audio.AudioState;
import com.jalvilix.core.timer.Task;

	/**
	 * Sends a dummy touch while the window has focus, and ties the audio keep-running flag to that
	 * state.
	 */
	class TouchKeepAlive implements Task
	{
		final GstomperBaseActivity activity;

		TouchKeepAlive(GstomperBaseActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void execute()
		{
			// Needs both instrumentation and the view, and runs only while the window is focused.
			if (activity.instrumentation != null && activity.keepAliveView != null && activity.hasWindowFocus())
			{
				try
				{
					// send a fake touch event (invalid coordinates -100, -100) to keep touch input alive
					long now = SystemClock.uptimeMillis();
					// The point -100, -100 lies off screen, so no real control receives the touch.
					MotionEvent dummyMotionEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -100, -100, 0);
					activity.instrumentation.sendPointerSync(dummyMotionEvent);
					// Returns the event to the pool. It must not be used after this.
					dummyMotionEvent.recycle();
				}
				catch (Exception e)
				{
					// if there is an exception, so be it - the workaround will not work
				}

				// keep the audio running while the app has focus
				if (GstomperBaseActivity.keepAudioRunning)
					AudioState.keepRunning = true;
			}
			else if (GstomperBaseActivity.keepAudioRunning)
			{
				// Focus lost, so audio may stop. The flag changes only when keepAudioRunning is
				// enabled.
				AudioState.keepRunning = false;
			}
		}
	}
