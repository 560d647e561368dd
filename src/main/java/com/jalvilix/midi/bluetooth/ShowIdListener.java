/*
 * Show handler for the open-failed dialog that stores the shown dialog in pendingDialogsById under
 * the MIDI device id converted to a string.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class ShowIdListener implements DialogInterface.OnShowListener {
        final OpenFailedDialog owner;

        ShowIdListener(OpenFailedDialog openFailedDialog) {
            this.owner = openFailedDialog;
        }

        @Override
        public void onShow(DialogInterface dialog) {
            MidiDeviceManager.pendingDialogsById.put(String.valueOf(this.owner.owner.info.getId()), dialog);
        }
    }
