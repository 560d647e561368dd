/*
 * OK-button handler for the connect-error dialog with no action of its own; DismissCleanupListener
 * clears the pending entry when the dialog is dismissed.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class ErrorDialogOkListener implements DialogInterface.OnClickListener {
        final ConnectErrorDialog owner;

        ErrorDialogOkListener(ConnectErrorDialog connectErrorDialog) {
            this.owner = connectErrorDialog;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        }
    }
