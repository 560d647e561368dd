/*
 * Show handler for the connect-error dialog that stores the shown dialog in pendingDialogsById
 * under the Bluetooth device's address; DismissCleanupListener removes it again.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class ShowRegisterListener implements DialogInterface.OnShowListener {
        final ConnectErrorDialog owner;

        ShowRegisterListener(ConnectErrorDialog connectErrorDialog) {
            this.owner = connectErrorDialog;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            MidiDeviceManager.pendingDialogsById.put(this.owner.parent.device.getAddress(), dialog);
        }
    }
