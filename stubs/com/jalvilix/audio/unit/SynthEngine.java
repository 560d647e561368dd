// Stand-in for the native synth engine (oscillators, envelopes, filters, LFOs) of a synth patch.
package com.jalvilix.audio.unit;

public class SynthEngine {
	public void refresh() {
	}

	public void rebuild() {
	}

	public void setRate(float rate) {
	}

	public void markChanged(boolean changed) {
	}

	public void invalidate(boolean all) {
	}

	public float getGlobalValue() {
		return 0f;
	}

	public float getUnitValue(int unit) {
		return 0f;
	}

	public void updateUnit(int unit) {
	}
}
