package com.jalvilix.audio.midi;

/**
 * The MIDI input port whose realtime messages (clock, start, stop) the sequencer follows; -1
 * follows every port.
 */
public class MidiFilter {
	public static int syncPort = -1;

	public static boolean accepts(int port) {
		return syncPort == -1 || port == syncPort;
	}
}
