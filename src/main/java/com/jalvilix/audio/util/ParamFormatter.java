package com.jalvilix.audio.util;

import java.util.Locale;

/**
 * Text for parameter values shown on sliders and labels.
 */
public class ParamFormatter {
	/**
	 * A value centred on zero, positive ones with a plus: "+5", "0", "-5".
	 */
	public static String format(int value) {
		return value > 0 ? "+" + value : String.valueOf(value);
	}

	/**
	 * One decimal, such as a tempo "120.0"; signed adds a plus to positive values.
	 */
	public static String format(float value, boolean signed) {
		String text = String.format(Locale.US, "%.1f", value);
		return signed && value > 0 ? "+" + text : text;
	}
}
