/*
 * Runnable that shows a non-cancelable dialog asking whether to add a MIDI device. It holds the
 * address, display name, device info and context that its button and lifecycle listeners read
 * back. OK opens the device through ConnectClickListener, and Cancel has no action of its own.
 */
package com.jalvilix.midi.bluetooth;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.AppInfo;
import com.jalvilix.resids.StringResources;

final class DeviceAddDialog implements Runnable {

    final Context context;
    final String address;
    final MidiDeviceInfo info;
    final String deviceName;

    DeviceAddDialog(String address, String name, MidiDeviceInfo info1, Context ctx) {
        this.address = address;
        this.deviceName = name;
        this.info = info1;
        this.context = ctx;
    }

    @Override
    public void run() {
        // While shown, the dialog sits in pendingDialogsByAddress under this address.
        // DismissRemoveListener takes it out on dismissal, whichever button was pressed.
        new AlertBuilder(MidiDeviceManager.activity).setOnShowListener(new ShowPutListener(this)).setOnDismissListener(new DismissRemoveListener(this)).setTitle(MidiDeviceManager.activity.getString(StringResources.ADD_DEVICE_TITLE)).setMessage(MidiDeviceManager.activity.getString(StringResources.ADD_DEVICE_MESSAGE, new Object[]{deviceName, AppInfo.appName})).setCancelable(false).setPositiveButton(MidiDeviceManager.activity.getString(StringResources.OK), new ConnectClickListener(this)).setNegativeButton(MidiDeviceManager.activity.getString(StringResources.CANCEL), new DismissClickListener(this)).show();
    }

}
