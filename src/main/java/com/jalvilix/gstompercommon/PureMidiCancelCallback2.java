package com.jalvilix.gstompercommon;

import com.jalvilix.core.Callback;

class PureMidiCancelCallback2 implements Callback {
    final PureMidiClickListener parent;

    PureMidiCancelCallback2(PureMidiClickListener parent) {
        this.parent = parent;
    }

    @Override // com.jalvilix.core.Callback
    public void onConfirmed() {
        // Pending was false when the dialog opened; unchecking reverts the click's visual change.
        parent.settings.pending = false;
        parent.toggle.setChecked(false);
    }
}
