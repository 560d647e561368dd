/*
 * Handles a dialog button press by reopening the owner's list dialog for the captured index; both
 * the dialog and the button id are ignored.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogCancelClickListener implements DialogInterface.OnClickListener {
    final BaseDialogController owner;
    final int index;

    DialogCancelClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface d, int which) {
        owner.showListDialog(index);
    }
}
