package com.jalvilix.audio.metering;

/**
 * Left and right peak levels of a signal, 0..1.
 */
public class LevelPair {
	public float left;
	public float right;

	public void clear() {
		left = 0f;
		right = 0f;
	}
}
