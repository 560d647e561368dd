/*
 * A pooled event whose type of -1 marks it free; reset returns every field to its empty value and
 * recycle just calls reset, so a recycled event reads as unused.
 */
package com.jalvilix.audio.effect;

import com.jalvilix.audio.voice.VoiceBase;

/**
 * A pooled parameter change event: which parameter and the new value(s).
 */
public class ParamEvent extends VoiceBase {
	public byte type;
	public byte secondaryValue;
	public byte value;

	public int track;
	public int extra;
	public int paramIndex;
	public short shortValue;

	public boolean active;
	public boolean gate;
	public int duration;

	public ParamEvent() {
		reset();
	}

	@Override
	public boolean isInUse() {
		return type != -1;
	}

	@Override
	public void reset() {
		type = -1;
		secondaryValue = -1;
		value = -1;
		track = -1;
		extra = -1;
		paramIndex = -1;
		shortValue = -1;
		active = false;
		gate = false;
		duration = 0;
	}

	@Override
	public void recycle() {
		reset();
	}
}
