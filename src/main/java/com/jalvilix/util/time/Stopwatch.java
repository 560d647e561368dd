package com.jalvilix.util.time;

import android.os.SystemClock;

/**
 * Measures the ms since it was created or last restarted, e.g. to tell a double tap.
 */
public class Stopwatch {
	long start = SystemClock.elapsedRealtime();

	public int elapsed() {
		return (int) (SystemClock.elapsedRealtime() - start);
	}

	public void restart() {
		start = SystemClock.elapsedRealtime();
	}
}
