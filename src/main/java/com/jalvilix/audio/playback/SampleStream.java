package com.jalvilix.audio.playback;

/**
 * A sample played between two points given as shares of its length (startRatio, endRatio).
 */
public class SampleStream {
	public final SampleReader reader = new SampleReader();
	public float startRatio = 0f;
	public float endRatio = 1f;

	public SampleStream(Sample sample) {
		reader.setSample(sample);
	}

	public float getStartPosition() {
		return startRatio * reader.sample.length;
	}

	public float getEndPosition() {
		return endRatio * reader.sample.length;
	}

	public void render(float[][] buffers, float position, int frames, RenderResult result) {
		reader.renderInto(buffers, position, frames, result);
	}
}
