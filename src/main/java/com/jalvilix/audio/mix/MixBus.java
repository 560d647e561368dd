/*
 * Sums audio blocks per channel, sized to the engine's channel count and block size: reset zeroes
 * the sum, add accumulates blocks, and writeTo copies the total out.
 */
package com.jalvilix.audio.mix;

import com.jalvilix.audio.engine.AudioEngine;

/**
 * Sums the blocks added to it and writes the sum out.
 */
public class MixBus {
	final float[][] sum;

	public MixBus(AudioEngine engine) {
		sum = new float[engine.getChannelCount()][engine.getBufferSize()];
	}

	public void reset() {
		for (float[] s : sum)
			java.util.Arrays.fill(s, 0f);
	}

	/**
	 * buffers needs at least as many channels as the engine, and frames must not exceed its block
	 * size.
	 */
	public void add(float[][] buffers, int frames) {
		for (int c = 0; c < sum.length; c++)
			for (int i = 0; i < frames; i++)
				sum[c][i] += buffers[c][i];
	}

	public void writeTo(float[][] buffers, int frames) {
		for (int c = 0; c < sum.length; c++)
			System.arraycopy(sum[c], 0, buffers[c], 0, frames);
	}
}
