// Stand-in for the native effect DSP units (delay, chorus, distortion, compressor, filter, EQ).
package com.jalvilix.audio.dsp;

public class AudioEffect {
	public final String name;
	/** Only the compressor listens to a side chain. */
	public final boolean hasSideChain;

	public AudioEffect(String name) {
		this.name = name;
		hasSideChain = name.startsWith("Compressor");
	}

	public void setParam(int index, byte value) {
	}

	public void process(float[][] buffers, int frames) {
	}

	public void restart() {
	}
}
