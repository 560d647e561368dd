package com.jalvilix.audio.playback;

/**
 * Which sample formats (SampleInfo.formatType) the engine plays as they are; others are converted
 * (normalized) while they load.
 */
public class FormatSupport {
	public static boolean isSupported(int type) {
		return type == 1;
	}
}
