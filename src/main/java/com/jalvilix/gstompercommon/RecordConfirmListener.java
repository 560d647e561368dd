package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Positive button of the record confirmation. It plays the editor's pending recording, as the path without
 * confirmation does.
 */
class RecordConfirmListener implements DialogInterface.OnClickListener {
    final RecordToggleClickListener parent;

    RecordConfirmListener(RecordToggleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.controller.playSample(parent.controller.pendingSample);
    }
}
