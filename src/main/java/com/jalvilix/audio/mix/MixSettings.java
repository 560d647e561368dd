package com.jalvilix.audio.mix;

/**
 * Gain (0..127, 100 unity) and pan (-64..63, 0 centre) of a stereo mix channel.
 */
public class MixSettings {
	public byte gain = 100;
	public byte pan = 0;
	/** The mixer's settings switches. */
	public final SwitchStates switches = new SwitchStates();

	public void setGain(byte gain) {
		this.gain = gain;
	}

	public void setPan(byte pan) {
		this.pan = pan;
	}

	public void process(float[][] buffers, int frames) {
		float g = gain / 100f;
		float left = g * Math.min(1f, 1f - pan / 64f);
		float right = g * Math.min(1f, 1f + pan / 64f);
		for (int i = 0; i < frames; i++) {
			buffers[0][i] *= left;
			buffers[1][i] *= right;
		}
	}
}
