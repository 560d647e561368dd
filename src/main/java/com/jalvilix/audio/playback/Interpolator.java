package com.jalvilix.audio.playback;

/**
 * Reads a sample's value at any position of one channel.
 */
public interface Interpolator {
	float getSample(float position, int channel, boolean smooth);

	int getLength();

	int getSampleRate();
}
