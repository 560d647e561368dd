package com.jalvilix.audio.sample;

/**
 * What is known of a sample file: its name, where it is (path, which may name a zip entry, and
 * file), and its format.
 */
public class SampleInfo {
	public String name;
	public String path;
	public String file;
	public int sampleRate;
	/** 1 PCM, 3 float. */
	public int formatType = 1;
	public int bitDepth;
	public int channelCount;
	public int frameCount;

	public int getFrameCount() {
		return frameCount;
	}
}
