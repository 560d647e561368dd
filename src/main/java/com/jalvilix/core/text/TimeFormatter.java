package com.jalvilix.core.text;

import java.util.Locale;

/**
 * Formats durations for display.
 */
public class TimeFormatter {
	// Milliseconds as m:ss, e.g. 83000 gives "1:23".
	public static String formatDuration(long ms) {
		long s = ms / 1000;
		return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
	}
}
