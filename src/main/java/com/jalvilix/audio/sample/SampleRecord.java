package com.jalvilix.audio.sample;

/**
 * A sample being recorded: where it goes (folder, name), its format, and the free storage
 * (startTime) measured when capture began.
 */
public class SampleRecord {
	public String folder;
	public String name;
	public int sampleRate = 44100;
	public int channelCount = 2;
	public int bitDepth = 16;
	public int startTime;

	public int bytesPerSecond() {
		return sampleRate * channelCount * bitDepth / 8;
	}
}
