package com.jalvilix.midi.core;

/**
 * A MIDI device port that can be connected: its name and which directions it has.
 */
public interface MidiEndpoint {
	boolean hasOutputs();

	boolean hasInput();

	String getPortName();
}
