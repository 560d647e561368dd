package com.jalvilix.common.text;

/**
 * Label text helpers: the full one-line text, and a shortened one that fits max characters,
 * ellipsis included.
 */
public class LabelText {
	public static String abbreviate(String text, int max, String ellipsis) {
		text = full(text);
		if (text.length() <= max) return text;
		return text.substring(0, max - ellipsis.length()) + ellipsis;
	}

	// Line breaks become spaces.
	public static String full(String text) {
		return text.replace('\n', ' ');
	}
}
