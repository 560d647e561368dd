package com.jalvilix.audio.playback;

/**
 * Names of MIDI notes, such as "C3" for 60 and "A#-2" for 10.
 */
public class NoteNames {
	static final String[] NAMES = { "C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };

	public static String nameOf(int note) {
		return NAMES[note % 12] + (note / 12 - 2);
	}
}
