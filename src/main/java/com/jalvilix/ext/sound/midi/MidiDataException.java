package com.jalvilix.ext.sound.midi;

/**
 * Thrown when a MIDI message or sequence is built from values the MIDI standard does not allow.
 */
public class MidiDataException extends Exception
{
	public MidiDataException(String message) {
		super(message);
	}
}
