/*
 * Runs when permission is denied. It shows the rationale dialog before clearing permissionRequest,
 * because the dialog reads that field to decide whether to add the Retry button.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.util.Callback;

class PermissionDeniedCallback implements Callback {
    final LocationPermissionHelper helper;

    PermissionDeniedCallback(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void invoke() {
        helper.showRationaleDialog();
        helper.permissionRequest = null;
    }
}
