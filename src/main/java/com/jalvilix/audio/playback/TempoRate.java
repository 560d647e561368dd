package com.jalvilix.audio.playback;

/**
 * The rate, in cycles per second, an effect's modulation runs at.
 */
public class TempoRate {
	public float value;
}
