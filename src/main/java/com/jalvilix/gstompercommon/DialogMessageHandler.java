/*
 * Handler that opens the owner's tab dialog with no initial tag, using each message's what value
 * as the track index.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;

class DialogMessageHandler extends Handler {
    final BaseDialogController owner;

    DialogMessageHandler(BaseDialogController owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.showTabDialogDefault(msg.what);
    }
}
