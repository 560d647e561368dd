/*
 * Dismiss handler for the open-failed dialog that removes from pendingDialogsById the entry
 * ShowIdListener stored under the MIDI device id as a string.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DismissIdListener implements DialogInterface.OnDismissListener {
        final OpenFailedDialog owner;

        DismissIdListener(OpenFailedDialog openFailedDialog) {
            this.owner = openFailedDialog;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            MidiDeviceManager.pendingDialogsById.remove(String.valueOf(this.owner.owner.info.getId()));
        }
    }
