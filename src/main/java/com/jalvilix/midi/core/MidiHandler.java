package com.jalvilix.midi.core;

/**
 * The app side handed to the MIDI device manager when it starts.
 */
public interface MidiHandler {
}
