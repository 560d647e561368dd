package com.jalvilix.audio.effect;

/**
 * The pattern chain of a song: its first size entries play in turn; dirty marks changes not
 * saved yet.
 */
public class Chain {
	public ChainEntry[] entries = new ChainEntry[256];
	public int size;
	public boolean dirty;

	/**
	 * Pattern plays the chain takes, a repeating entry counting twice.
	 */
	public long duration() {
		long plays = 0;
		for (int i = 0; i < size; i++)
			plays += entries[i].repeats ? 2 : 1;
		return plays;
	}
}
