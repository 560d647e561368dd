package com.jalvilix.audio.midi;

/**
 * A MIDI learn assignment: which input (valueA, channel; valueB, port; valueC, controller)
 * drives a target; -2 means unassigned (Off). ANY matches every value, WILDCARD is the channel choice
 * "all channels".
 */
public class MidiRoute {
	public static final int ANY = -1;
	public static final int WILDCARD = 16;
	static final int NONE = -2;

	public int valueA = NONE;
	public int valueB = NONE;
	public int valueC = NONE;

	static boolean overlap(int a, int b) {
		return a != NONE && b != NONE && (a == ANY || b == ANY || a == b);
	}

	/**
	 * Whether one message could match both routes: both take its channel and port, and the same
	 * controller (Off on both, as learning leaves it) or any.
	 */
	public boolean conflicts(MidiRoute other) {
		return other != null && other != this && overlap(valueA, other.valueA) && overlap(valueB, other.valueB)
				&& (valueC == other.valueC || overlap(valueC, other.valueC));
	}
}
