package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

/**
 * Positive button of the play/stop confirmation. It plays the editor's pending recording.
 */
class PlayStopConfirmListener implements DialogInterface.OnClickListener {
    final PlayStopClickListener2 parent;

    PlayStopConfirmListener(PlayStopClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.controller.playSample(parent.controller.pendingSample);
    }
}
