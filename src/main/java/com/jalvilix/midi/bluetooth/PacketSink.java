/*
 * Single-method interface that takes a MidiConnection in onPacket, with the same shape as
 * PacketListener.
 */
package com.jalvilix.midi.bluetooth;

public interface PacketSink {
    void onPacket(MidiConnection packet);
}
