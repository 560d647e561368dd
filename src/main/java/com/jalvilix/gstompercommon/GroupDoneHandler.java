/*
 * Handler that shows the copy-finished toast, with the dialog title and the comma-joined group
 * names formatted into it.
 */
package com.jalvilix.gstompercommon;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class GroupDoneHandler extends Handler {
    final GroupConfirmListener owner;
    final StringBuffer sb;

    /**
     * The implicit super() binds this handler to the looper of the thread that builds it, the
     * dialog click thread, so the toast is not shown on the copy thread.
     */
    GroupDoneHandler(GroupConfirmListener owner, StringBuffer message) {
        this.owner = owner;
        this.sb = message;
    }

    @Override
    public void handleMessage(Message msg) {
        // The message content is ignored; any delivered message shows the toast.
        String confirmString = owner.resources.getString(StringRes.toastCopiedToGroups, owner.title, sb.toString());

        Toast.makeText(
                owner.owner.activity,
                confirmString,
                Toast.LENGTH_LONG
        ).show();
    }
}
