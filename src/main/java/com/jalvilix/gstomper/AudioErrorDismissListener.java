package com.jalvilix.gstomper;

import android.content.DialogInterface;

class AudioErrorDismissListener implements DialogInterface.OnClickListener {
    final InitMessageHandler parentHandler;

    AudioErrorDismissListener(InitMessageHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parentHandler.init.finish();
    }
}
