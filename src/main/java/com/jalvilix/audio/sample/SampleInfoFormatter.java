package com.jalvilix.audio.sample;

import java.util.Locale;

/**
 * Short texts about a sample for the channel panel: its length and its format.
 */
public class SampleInfoFormatter {
	/** Length in seconds, e.g. 66150 frames at 44100 give "1.50s". */
	public static String formatDuration(int frames, int rate) {
		return String.format(Locale.US, "%.2fs", (float) frames / rate);
	}

	/** e.g. "16bit Stereo", "32bit float Mono"; formatType 3 is float (see SampleInfo). */
	public static String formatSpec(int formatType, int bitDepth, int channelCount) {
		return bitDepth + (formatType == 3 ? "bit float " : "bit ") + (channelCount == 2 ? "Stereo" : "Mono");
	}
}
