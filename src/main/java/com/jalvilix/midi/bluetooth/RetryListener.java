/*
 * Retry button handler for the rationale dialog; it reruns checkPermissions, which asks to enable
 * Bluetooth when it is off and otherwise requests permission again.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class RetryListener implements DialogInterface.OnClickListener {
    final LocationPermissionHelper helper;

    RetryListener(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.checkPermissions();
    }
}
