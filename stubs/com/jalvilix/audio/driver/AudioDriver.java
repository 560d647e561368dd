// Stand-in for the native audio output driver (the sound device).
package com.jalvilix.audio.driver;

public class AudioDriver {
	final int rate;

	/** Opens the device at the sample rate asked for. */
	public AudioDriver(int rate) {
		this.rate = rate;
	}

	public int inputRate() {
		return rate;
	}

	public int outputRate() {
		return rate;
	}

	public int latencyMs() {
		return 0;
	}

	public int bufferSize() {
		return 512;
	}
}
