package com.jalvilix.audio.effect;

/**
 * The pattern chain of a song: its first size entries play in turn; dirty marks changes not
 * saved yet.
 */
public class Chain {
	public ChainEntry[] entries = new ChainEntry[256];
	public int size;
	public boolean dirty;

	/** Length in ms of one cycle of each pattern at the set's tempo and steps, as the panel last measured it. */
	public long[] cycleMillis = new long[0];

	/**
	 * Length of the song in ms: each entry's pattern cycle, a repeating entry counting twice.
	 */
	public long duration() {
		long millis = 0;
		for (int i = 0; i < size; i++)
			if (entries[i].patternIndex >= 0 && entries[i].patternIndex < cycleMillis.length)
				millis += cycleMillis[entries[i].patternIndex] * (entries[i].repeats ? 2 : 1);
		return millis;
	}

	/** Appends entry; false when the chain is full. */
	public boolean addSlot(ChainEntry entry) {
		if (size == entries.length)
			return false;
		entries[size++] = entry;
		dirty = true;
		return true;
	}

	/**
	 * Inserts a new entry after index (first when index is -1), playing the pattern of the entry
	 * at index; false when the chain is full.
	 */
	public boolean insertSlot(int index) {
		if (size == entries.length)
			return false;
		System.arraycopy(entries, index + 1, entries, index + 2, size - index - 1);
		ChainEntry entry = new ChainEntry();
		if (index >= 0)
			entry.patternIndex = entries[index].patternIndex;
		entries[index + 1] = entry;
		size++;
		dirty = true;
		return true;
	}

	/** Removes the entry at index, the later ones moving up; false when there is none. */
	public boolean removeSlot(int index) {
		if (index < 0 || index >= size)
			return false;
		System.arraycopy(entries, index + 1, entries, index, size - index - 1);
		entries[--size] = null;
		dirty = true;
		return true;
	}

	/** An entry changed: the chain is rebuilt before it next plays (see dirty). */
	public void updateSlots() {
		dirty = true;
	}
}
