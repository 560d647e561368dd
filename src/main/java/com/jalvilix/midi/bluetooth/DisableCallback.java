/*
 * Callback that turns the helper's scanning state off through setEnabled(false); startRequest
 * hands it to MidiDeviceManager.startScanning.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.util.Callback;

class DisableCallback implements Callback {
    final LocationPermissionHelper helper;

    DisableCallback(LocationPermissionHelper helper) {
        this.helper = helper;
    }

    @Override
    public void invoke() {
        helper.setEnabled(false);
    }
}
