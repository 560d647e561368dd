package com.jalvilix.audio.effect;

/**
 * One entry of the pattern chain: the pattern it plays (-1 none), whether it plays a second time
 * in a row, and whether its notes are transposed.
 */
public class ChainEntry {
	public int patternIndex = -1;
	public boolean repeats;
	public boolean transpose;
}
