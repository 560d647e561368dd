/*
 * Runs when the pure MIDI confirm dialog is cancelled: clears the settings' pending flag and
 * unchecks the toggle, so the toggle matches the flag.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class PureMidiCancelCallback2 implements Callback {
    final PureMidiClickListener parent;

    PureMidiCancelCallback2(PureMidiClickListener parent) {
        this.parent = parent;
    }

    @Override // com.jalvilix.util.Callback
    public void invoke() {
        parent.settings.pending = false;
        parent.toggle.setChecked(false);
    }
}
