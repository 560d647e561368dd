package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

/**
 * OK button of the "maximum devices reached" notice; pressing it only closes the dialog.
 */
class MidiDeviceAlertClickListener implements DialogInterface.OnClickListener {
    final MidiDeviceAlertRunnable owner;

    MidiDeviceAlertClickListener(MidiDeviceAlertRunnable midiDeviceAlertRunnable) {
        this.owner = midiDeviceAlertRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
