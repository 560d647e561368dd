/*
 * Dismiss handler for the add-device dialog that removes its pendingDialogsByAddress entry under
 * the dialog's address, matching ShowPutListener's insertion.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DismissRemoveListener implements DialogInterface.OnDismissListener {
        final DeviceAddDialog owner;

        DismissRemoveListener(DeviceAddDialog addDialog) {
            this.owner = addDialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            MidiDeviceManager.pendingDialogsByAddress.remove(this.owner.address);
        }
    }
