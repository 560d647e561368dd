package com.jalvilix.audio.effect;

/**
 * Which tracks played a note since the activity display last looked.
 */
public class TrackMonitor {
	int marked;

	public void markTrack(int track) {
		marked |= 1 << track;
	}
}
