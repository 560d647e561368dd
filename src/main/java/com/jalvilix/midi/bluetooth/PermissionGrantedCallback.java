/*
 * Runs when permission is granted. It starts the location-settings check, then clears the helper's
 * permissionRequest so that later permission results are no longer forwarded.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.util.Callback;

class PermissionGrantedCallback implements Callback {
    final LocationPermissionHelper helper;

    PermissionGrantedCallback(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void invoke() {
        helper.requestLocationSettings();
        helper.permissionRequest = null;
    }
}
