package com.jalvilix.audio.recording.source;

import com.jalvilix.audio.metering.LevelPair;

/**
 * The audio input recordings are taken from: the peak levels it last read, for the input meter.
 */
public class InputSource {
	public static final LevelPair levels = new LevelPair();
}
