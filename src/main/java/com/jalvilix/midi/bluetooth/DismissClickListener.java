/*
 * Negative-button handler for the add-device dialog with no action; cleanup of the pending entry
 * happens in DismissRemoveListener on dismissal.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
        final DeviceAddDialog owner;

        DismissClickListener(DeviceAddDialog addDialog) {
            this.owner = addDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
