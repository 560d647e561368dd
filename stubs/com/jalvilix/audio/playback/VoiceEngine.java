// Stand-in for the native voice engine (oscillator with glide and gain ramps) a VoicePlayer schedules.
package com.jalvilix.audio.playback;

public class VoiceEngine {
	public float startValue;
	boolean active;

	public void start(float startValue, float endValue, int rate, float gainTarget, float[] targets, boolean restart) {
		this.startValue = startValue;
		active = true;
	}

	public void jump(float startValue, float endValue) {
		this.startValue = startValue;
	}

	public boolean render(float[][] buffers, int frames) {
		return active;
	}

	public boolean isActive() {
		return active;
	}

	public void release() {
		active = false;
	}

	public void reset() {
		active = false;
	}
}
