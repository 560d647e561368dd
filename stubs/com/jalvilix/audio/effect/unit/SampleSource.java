// Stand-in for the native dynamics unit (compressor) of a mix channel.
package com.jalvilix.audio.effect.unit;

import com.jalvilix.audio.engine.AudioEngine;

/**
 * Keeps each setting in plain fields that the getters and setters read and write. init only sets
 * available, reset and process do nothing, and nothing here changes state.
 */
public class SampleSource {
	public boolean enabled;
	public boolean active;
	public boolean autoMakeup;
	public boolean sidechain;
	public boolean stereoLink;
	public int mode;
	public int band;
	/** Set once the unit is set up; state is the gain reduction it reports (none here). */
	public boolean available;
	public int state;
	float inputGain, outputGain, threshold, ratio, attack, release, knee, makeup, mix, lookahead;

	public void init(AudioEngine engine) {
		available = true;
	}

	public void reset() {
	}

	public void process(float[][] buffers, int frames) {
	}

	public void setActive(boolean on) {
		active = enabled = on;
	}

	public void setAutoMakeup(boolean on) {
		autoMakeup = on;
	}

	public void setSidechain(boolean on) {
		sidechain = on;
	}

	public void setStereoLink(boolean on) {
		stereoLink = on;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setBand(int band) {
		this.band = band;
	}

	public float getInputGain() { return inputGain; }
	public void setInputGain(float v) { inputGain = v; }
	public float getOutputGain() { return outputGain; }
	public void setOutputGain(float v) { outputGain = v; }
	public float getThreshold() { return threshold; }
	public void setThreshold(float v) { threshold = v; }
	public float getRatio() { return ratio; }
	public void setRatio(float v) { ratio = v; }
	public float getAttack() { return attack; }
	public void setAttack(float v) { attack = v; }
	public float getRelease() { return release; }
	public void setRelease(float v) { release = v; }
	public float getKnee() { return knee; }
	public void setKnee(float v) { knee = v; }
	public float getMakeup() { return makeup; }
	public void setMakeup(float v) { makeup = v; }
	public float getMix() { return mix; }
	public void setMix(float v) { mix = v; }
	public float getLookahead() { return lookahead; }
	public void setLookahead(float v) { lookahead = v; }
}
