package com.jalvilix.audio;

/**
 * How the audio output runs: the output API (ampType: 0 OpenSL, 1 AudioTrack, 2 AudioTrack
 * direct, 3 AAudio) and the render loop mode (loopMode: -1 low, 0 medium, 1 high, -2 ultra low
 * latency), and the sample rate the output is opened at.
 */
public class AudioSettings {
	public static int ampType = 1;
	public static int loopMode = 0;
	public static int sampleRate = 44100;
}
