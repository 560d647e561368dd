/*
 * Abstract base for MIDI senders that adds one shared static enabled flag, false by default.
 */
package com.jalvilix.midi.core;

public abstract class MidiBase implements MidiSender {
    public static boolean enabled = false;
}
