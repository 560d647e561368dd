package com.jalvilix.audio.model;

import com.jalvilix.audio.playback.Sample;

/**
 * How a sample layer plays its sample: the sample (content) and the play range, start and end as
 * shares 0..1 of its length.
 */
public class ModSettings {
	public Sample content;
	public float start = 0f;
	public float end = 1f;

	public void setStart(float start) {
		this.start = start;
	}

	public void setEnd(float end) {
		this.end = end;
	}

	/**
	 * Takes the other's play range, keeping this sample.
	 */
	public void setFrom(ModSettings other) {
		start = other.start;
		end = other.end;
	}

	public void copyFrom(ModSettings other) {
		setFrom(other);
		content = other.content;
	}
}
