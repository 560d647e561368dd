/*
 * Handler that shows the copy-finished toast, with the dialog title and the comma-joined pattern
 * names formatted into it.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PatternDoneHandler extends Handler {
    final PatternConfirmListener owner;
    final StringBuffer message;

    /**
     * The implicit super() ties this handler to the looper of the dialog click thread that creates
     * it, not to the copy thread.
     */
    PatternDoneHandler(PatternConfirmListener owner, StringBuffer message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(
                owner.owner.activity,
                owner.resources.getString(StringRes.toastCopiedToPatterns, owner.title, message.toString()),
                Toast.LENGTH_LONG
        ).show();
    }
}
