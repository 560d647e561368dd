package com.jalvilix.midi.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * MIDI Device found event handler interface.
 */
public interface DeviceListener {
    /**
     * When a MIDI-compatible Bluetooth LE device is discovered, this message is sent to the
     * registered listener, if any.
     *
     * @param device The {@link BluetoothDevice} to add a connection to.
     * @param deviceName The friendly name of the device, if provided by the Bluetooth stack.
     */
    void onDeviceFound(BluetoothDevice device, String deviceName);
}
