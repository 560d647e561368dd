// Stand-in for the native effect DSP units (delay, chorus, distortion, compressor, filter, EQ).
package com.jalvilix.audio.unit;

public class EffectUnit {
	public final String name;

	public EffectUnit(String name) {
		this.name = name;
	}

	public void setParam(int index, byte value) {
	}

	public void process(float[][] buffers, int frames) {
	}

	public void restart() {
	}
}
