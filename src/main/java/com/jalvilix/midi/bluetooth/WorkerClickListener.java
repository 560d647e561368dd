/*
 * Click handler that keeps a reference to a MidiErrorRunnable, but its onClick performs no action.
 */
package com.jalvilix.midi.bluetooth;

import android.content.DialogInterface;

class WorkerClickListener implements DialogInterface.OnClickListener {
    final MidiErrorRunnable owner;

    WorkerClickListener(MidiErrorRunnable midiErrorRunnable) {
        this.owner = midiErrorRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
