package com.jalvilix.audio.dsp.analysis.input;

/**
 * Counts the bytes of silence the recorder has taken in a row; any sound starts the count anew.
 */
public class SilenceMonitor {
	/** Absolute sample values at or below this are silence. */
	static final float THRESHOLD = 1f / 2048;
	static int silentBytes;

	/** Feeds a recorded block of frames, bytesPerFrame bytes each once written. */
	public static void process(float[][] buffers, int frames, int bytesPerFrame) {
		for (int i = 0; i < frames; i++) {
			boolean silent = true;
			for (int c = 0; c < buffers.length; c++)
				if (Math.abs(buffers[c][i]) > THRESHOLD)
					silent = false;
			silentBytes = silent ? silentBytes + bytesPerFrame : 0;
		}
	}

	public static int getSilentBytes() {
		return silentBytes;
	}
}
