/*
 * Reusable buffer for one MIDI message, with its valid byte count and target port; complete is set
 * only by the constructor.
 */
package com.jalvilix.midi.bluetooth;

class MidiPacket {
    boolean complete = false;

    MidiPacket(byte[] midiPacket, boolean complete) {
        this.data = midiPacket;
        this.size = midiPacket.length;
        this.complete = complete;
    }

    byte[] data;
    int size;
    int port;
}
