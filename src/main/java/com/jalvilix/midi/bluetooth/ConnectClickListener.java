/*
 * Positive-button handler for the add-device dialog: it opens the device from the dialog's stored
 * MidiDeviceInfo and context through MidiDeviceManager.openMidiDevice, passing true.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class ConnectClickListener implements DialogInterface.OnClickListener {
        final DeviceAddDialog owner;

        ConnectClickListener(DeviceAddDialog addDialog) {
            this.owner = addDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            MidiDeviceManager.openMidiDevice(this.owner.info, this.owner.context, true);
        }
    }
