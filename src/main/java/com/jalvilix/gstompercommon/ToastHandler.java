/*
 * Shows a long toast for track messages. A what value of 0 or 2 selects one of two format strings,
 * and each is filled with "T" plus arg1 and arg2 formatted as track numbers.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ToastHandler extends Handler {
    final BaseDialogController owner;

    ToastHandler(BaseDialogController dialogs) {
        this.owner = dialogs;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        String msg2 = null;
        switch (msg.what) {
            case 0:
                msg2 = owner.getResources().getString(StringRes.trackActionToastFormat, "T", ErrorReporter.formatTrackNumber(msg.arg1), ErrorReporter.formatTrackNumber(msg.arg2));
                break;
            case 2:
                msg2 = owner.getResources().getString(StringRes.trackActionAltToastFormat, "T", ErrorReporter.formatTrackNumber(msg.arg1), ErrorReporter.formatTrackNumber(msg.arg2));
                break;
            // For any other what, msg2 stays null when the toast below is built.
            default:
                break;
        }

        Toast.makeText(owner.activity, msg2, Toast.LENGTH_LONG).show();
    }
}
