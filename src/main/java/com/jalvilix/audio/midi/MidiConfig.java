package com.jalvilix.audio.midi;

/**
 * MIDI settings chosen in the global settings: the default in and out cab new tracks use.
 */
public class MidiConfig {
	public static int inCabDefault;
	public static int outCabDefault;
}
