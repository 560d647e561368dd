/*
 * Click handler for the rationale dialog's positive button; it does nothing, so pressing the
 * button only closes the dialog.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final LocationPermissionHelper helper;

    DismissListener(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
