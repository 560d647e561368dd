package com.jalvilix.base.math;

/**
 * Number helpers.
 */
public class MathUtils {
	// Rounds half up to the given number of decimals, e.g. round(120.46f, 1) gives 120.5.
	public static float round(float value, int decimals) {
		double scale = Math.pow(10, decimals);
		return (float) (Math.round(value * scale) / scale);
	}
}
