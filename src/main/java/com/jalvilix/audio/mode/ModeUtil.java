package com.jalvilix.audio.mode;

/**
 * Modes of a part's modulation source: 0 envelope, 1 LFO.
 */
public class ModeUtil {
	public static boolean isLfo(int mode) {
		return mode == 1;
	}
}
