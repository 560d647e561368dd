// Stand-in for the native audio output driver (the sound device).
package com.jalvilix.audio.driver;

public class AudioDriver {
	public int inputRate() {
		return 44100;
	}

	public int outputRate() {
		return 44100;
	}

	public int latencyMs() {
		return 0;
	}

	public int bufferSize() {
		return 512;
	}
}
