package com.jalvilix.gstomper;

import android.content.DialogInterface;

class InitErrorDismissListener implements DialogInterface.OnClickListener {
    final InitMessageHandler parentHandler;

    InitErrorDismissListener(InitMessageHandler parentHandler) {
        this.parentHandler = parentHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
            parentHandler.init.finish();
    }
}
