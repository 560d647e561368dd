package com.jalvilix.midi.bluetooth;

/**
 * MIDI Device removed event handler interface.
 */
public interface AddressListener {
    /**
     * When a MIDI-compatible Bluetooth LE device is no longer available, this message is sent to the
     * registered listener, if any.
     *
     * @param address The address of the device whose connection to remove.
     */
    void onDeviceRemoved(String address);
}
