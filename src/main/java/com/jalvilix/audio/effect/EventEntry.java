package com.jalvilix.audio.effect;

/**
 * One automation entry of an EventList: when (time), what kind of change and its value.
 */
public class EventEntry {
	public long time;
	public int kind;
	public int value;

	public void reset() {
		time = 0;
		kind = 0;
		value = 0;
	}
}
