package com.jalvilix.midi.core;

/**
 * Holding space an input port keeps for the message it is decoding.
 */
public class MidiBuffer {
}
