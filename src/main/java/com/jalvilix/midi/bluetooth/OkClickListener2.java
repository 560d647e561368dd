/*
 * OK-button handler for the open-failed dialog with no action; DismissIdListener removes the
 * pending entry when the dialog is dismissed.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class OkClickListener2 implements DialogInterface.OnClickListener {
        final OpenFailedDialog owner;

        OkClickListener2(OpenFailedDialog openFailedDialog) {
            this.owner = openFailedDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
