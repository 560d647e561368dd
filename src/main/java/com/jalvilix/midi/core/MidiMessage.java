package com.jalvilix.midi.core;

/**
 * Where a received MIDI message came from (an input port).
 */
public interface MidiMessage {
}
