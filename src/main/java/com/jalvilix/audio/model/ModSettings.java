package com.jalvilix.audio.model;

import com.jalvilix.audio.playback.Sample;

/**
 * How a sample layer plays its sample: the sample, the play range (start and end frames), the
 * root key, the key and velocity range it answers, its amount, offset and bias, and the source
 * type and variant it reads.
 */
public class ModSettings {
	public Sample sample;
	public float start = 0f;
	public float end = 0f;
	public byte key = 60;
	public byte lowKey = 0;
	public byte highKey = 127;
	public byte lowVelocity = 1;
	public byte highVelocity = 127;
	public byte amount;
	public byte offset;
	public byte bias;
	public int sourceType;
	public int sourceVariant;

	public void setKey(byte key) {
		this.key = key;
	}

	public void setAmount(byte amount) {
		this.amount = amount;
	}

	public void setOffset(byte offset) {
		this.offset = offset;
	}

	public void setBias(byte bias) {
		this.bias = bias;
	}

	/**
	 * The fine step of start and end: a thousandth of the sample, at least one frame.
	 */
	public float getStep() {
		return sample == null ? 1f : Math.max(1f, sample.length / 1000f);
	}

	public void setStart(float start) {
		this.start = start;
	}

	public void setEnd(float end) {
		this.end = end;
	}

	/**
	 * Takes the other's settings, keeping this sample.
	 */
	public void setFrom(ModSettings other) {
		start = other.start;
		end = other.end;
		key = other.key;
		lowKey = other.lowKey;
		highKey = other.highKey;
		lowVelocity = other.lowVelocity;
		highVelocity = other.highVelocity;
		amount = other.amount;
		offset = other.offset;
		bias = other.bias;
		sourceType = other.sourceType;
		sourceVariant = other.sourceVariant;
	}

	public void copyFrom(ModSettings other) {
		setFrom(other);
		sample = other.sample;
	}
}
