package com.jalvilix.audio.effect;

/**
 * One entry of the pattern chain: the pattern it plays (-1 none), how many times in a row, and
 * the semitones its notes are moved by.
 */
public class ChainEntry {
	public int patternIndex = -1;
	public int repeats = 1;
	public int transpose;
}
