/*
 * Runnable that DeviceOpenListener posts to MidiDeviceManager.handler when a Bluetooth MIDI device
 * fails to open. run builds and shows a non-cancelable error alert naming that device and the app.
 */
package com.jalvilix.midi.bluetooth;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.resids.PrimaryResIds;
import com.jalvilix.resids.StringResources;

class ConnectErrorDialog implements Runnable {
        final DeviceOpenListener parent;

        ConnectErrorDialog(DeviceOpenListener deviceOpenedListener) {
            this.parent = deviceOpenedListener;
        }

        @Override
        public void run() {
            // The show listener stores the dialog in pendingDialogsById under the device's
            // Bluetooth address, and the dismiss listener removes it, so the entry exists only
            // while the alert is on screen.
            new AlertBuilder(MidiDeviceManager.activity).setOnShowListener(new ShowRegisterListener(this)).setOnDismissListener(new DismissCleanupListener(this)).setTitle(MidiDeviceManager.activity.getString(StringResources.ERROR_TITLE)).setMessage(MidiDeviceManager.activity.getString(StringResources.ERROR_MESSAGE, new Object[]{this.parent.name, AppInfo.appName})).setIcon(PrimaryResIds.id).setCancelable(false).setPositiveButton(MidiDeviceManager.activity.getString(StringResources.OK), new ErrorDialogOkListener(this)).show();
        }
    }
