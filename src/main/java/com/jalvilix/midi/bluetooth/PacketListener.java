/*
 * Single-method listener that is handed a MidiConnection through onPacket.
 */
package com.jalvilix.midi.bluetooth;

public interface PacketListener {
    public void onPacket(MidiConnection packet);
}
