/*
 * Show handler for the add-device dialog that stores the shown dialog in pendingDialogsByAddress
 * under its address; DismissRemoveListener removes it.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class ShowPutListener implements DialogInterface.OnShowListener {
        final DeviceAddDialog owner;

        ShowPutListener(DeviceAddDialog addDialog) {
            this.owner = addDialog;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            MidiDeviceManager.pendingDialogsByAddress.put(this.owner.address, dialog);
        }
    }
