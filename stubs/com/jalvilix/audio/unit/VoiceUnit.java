// Stand-in for the native voices an instrument (drum part or synth patch) renders its notes with.
package com.jalvilix.audio.unit;

public class VoiceUnit {
	public void render(float[][] buffers, int frames) {
		for (float[] b : buffers)
			java.util.Arrays.fill(b, 0, frames, 0f);
	}

	public void stop() {
	}

	public void reset() {
	}
}
