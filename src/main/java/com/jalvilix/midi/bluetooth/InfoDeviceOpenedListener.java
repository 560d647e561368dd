/*
 * Open callback for a device known by its MidiDeviceInfo. On success it attaches the device under
 * the stored name unchanged; on failure it posts an OpenFailedDialog.
 */
package com.jalvilix.midi.bluetooth;

import android.content.Context;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;

final class InfoDeviceOpenedListener implements MidiManager.OnDeviceOpenedListener {
        final MidiDeviceInfo info;
        final String name;
        final Context context;

        InfoDeviceOpenedListener(MidiDeviceInfo midiDeviceInfo, String deviceName, Context ctx) {
            this.info = midiDeviceInfo;
            this.name = deviceName;
            this.context = ctx;
        }

        @Override
        public void onDeviceOpened(MidiDevice midiDevice) {
            if (midiDevice == null) {
                // The failure dialog reads this listener's name for its message and its info id as
                // the pendingDialogsById key.
                MidiDeviceManager.handler.post(new OpenFailedDialog(this));
            } else {
                MidiDeviceManager.onMidiDeviceAttached(midiDevice, name, this.context);
            }
        }
    }
