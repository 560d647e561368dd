/*
 * Dismiss handler for the connect-error dialog that removes, from pendingDialogsById, the entry
 * ShowRegisterListener stored under the Bluetooth device's address.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DismissCleanupListener implements DialogInterface.OnDismissListener {
        final ConnectErrorDialog owner;

        DismissCleanupListener(ConnectErrorDialog connectErrorDialog) {
            owner = connectErrorDialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            MidiDeviceManager.pendingDialogsById.remove(owner.parent.device.getAddress());
        }
    }
