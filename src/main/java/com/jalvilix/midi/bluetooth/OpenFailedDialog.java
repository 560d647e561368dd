/*
 * Runnable that InfoDeviceOpenedListener posts when a device fails to open. It shows a
 * non-cancelable error alert naming that listener's device and the app.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.resids.PrimaryResIds;
import com.jalvilix.resids.StringResources;

class OpenFailedDialog implements Runnable {
        final InfoDeviceOpenedListener owner;

        OpenFailedDialog(InfoDeviceOpenedListener midiDevice) {
            this.owner = midiDevice;
        }

        @Override
        public void run() {
            // The show and dismiss listeners key this dialog by the MIDI device id as a string in
            // pendingDialogsById, the same map in which the connect-error dialog uses a Bluetooth
            // address.
            new AlertBuilder(MidiDeviceManager.activity).setOnShowListener(new ShowIdListener(this)).setOnDismissListener(new DismissIdListener(this)).setTitle(MidiDeviceManager.activity.getString(StringResources.ERROR_TITLE)).setMessage(MidiDeviceManager.activity.getString(StringResources.ERROR_MESSAGE, new Object[]{this.owner.name, AppInfo.appName})).setIcon(PrimaryResIds.id).setCancelable(false).setPositiveButton(MidiDeviceManager.activity.getString(StringResources.OK), new OkClickListener2(this)).show();
        }
    }
