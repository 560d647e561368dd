package com.jalvilix.common.data;

import java.util.Arrays;

/**
 * Held notes of a synth part with the steps left until each is released and its value, in
 * parallel arrays; the first size entries are in use.
 */
public class PendingNotes {
	public byte[] notes = new byte[16];
	public short[] remaining = new short[16];
	public byte[] values = new byte[16];
	public int size;

	public void add(byte note, short steps, byte value) {
		if (size == notes.length) {
			notes = Arrays.copyOf(notes, size * 2);
			remaining = Arrays.copyOf(remaining, size * 2);
			values = Arrays.copyOf(values, size * 2);
		}
		notes[size] = note;
		remaining[size] = steps;
		values[size] = value;
		size++;
	}

	// Later entries move down one place.
	public void remove(int index) {
		size--;
		System.arraycopy(notes, index + 1, notes, index, size - index);
		System.arraycopy(remaining, index + 1, remaining, index, size - index);
		System.arraycopy(values, index + 1, values, index, size - index);
	}
}
