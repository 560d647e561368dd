package com.jalvilix.audio.playback;

/**
 * How a sample is exported: file name and folder, sample rate, bit depth (32 is float), channels
 * and output mode; -1 means not chosen yet.
 */
public class ExportFormat {
	public String name;
	public String location;
	public int sampleRate = 44100;
	public int bitDepth = 16;
	public int channels = -1;
	public boolean floatingPoint;
	public int outputMode = -1;
}
