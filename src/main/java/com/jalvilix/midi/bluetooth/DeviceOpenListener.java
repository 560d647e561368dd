/*
 * Open callback for a Bluetooth MIDI device that keeps the Bluetooth device, a name and a context.
 * On success it attaches the opened device; on failure it posts a ConnectErrorDialog.
 */
package com.jalvilix.midi.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiManager;

import com.jalvilix.common.text.LabelText;

final class DeviceOpenListener implements MidiManager.OnDeviceOpenedListener {
        final BluetoothDevice device;
        final String name;
        final Context context;

        DeviceOpenListener(BluetoothDevice bluetoothDevice, String deviceName, Context ctx) {
            this.device = bluetoothDevice;
            this.name = deviceName;
            this.context = ctx;
        }

        @Override
        public void onDeviceOpened(MidiDevice midiDevice) {
            // A null device means the open failed. The error dialog is posted to
            // MidiDeviceManager.handler, so it is built on that handler's thread and not inside
            // this callback.
            if (midiDevice == null) {
                MidiDeviceManager.handler.post(new ConnectErrorDialog(this));
            } else {
                // The attached name comes from the opened device's display name, passed through
                // LabelText.abbreviate with 50 and "...". The stored name is used only by the
                // error dialog.
                MidiDeviceManager.onMidiDeviceAttached(midiDevice, LabelText.abbreviate(MidiDeviceUtils.getDisplayName(midiDevice.getInfo()), 50, "..."), context);
            }
        }
    }
