package com.jalvilix.audio;

/**
 * Whether the audio output keeps running while the app is not in front (set while the app has
 * focus when the "keep audio running" setting is on).
 */
public class AudioState {
	public static boolean keepRunning;
}
