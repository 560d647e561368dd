/*
 * MidiManager device callback that forwards every added and every removed MIDI device, together
 * with the stored context, to the static handlers in MidiDeviceManager.
 */
package com.jalvilix.midi.bluetooth;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiDeviceStatus;
import android.media.midi.MidiManager;

final class HotplugCallback extends MidiManager.DeviceCallback {
    final Context context;

    HotplugCallback(Context ctx) {
        this.context = ctx;
    }

    @Override
    public void onDeviceAdded(MidiDeviceInfo midiDeviceInfo) {
        MidiDeviceManager.onMidiDeviceInfoAdded(midiDeviceInfo, context);
    }

    @Override
    public void onDeviceRemoved(MidiDeviceInfo midiDeviceInfo) {
        MidiDeviceManager.onMidiDeviceRemoved(midiDeviceInfo, this.context);
    }

    /**
     * Status changes are ignored; only additions and removals reach MidiDeviceManager.
     */
    @Override
    public void onDeviceStatusChanged(MidiDeviceStatus status) {
    }
}
