package com.jalvilix.audio.util;

/**
 * Names of tracks for texts shown to the user: index 0 is "Track 1".
 */
public class NameFormatter {
	public static String format(int trackIndex) {
		return "Track " + (trackIndex + 1);
	}
}
