/*
 * On any dialog button press, runs the owner's resetNow first and only then resets the value at
 * the captured index; the pressed button is ignored.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    final BaseDialogController owner;
    final int index;

    DialogConfirmClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface d, int which) {
        owner.resetNow();
        owner.resetValue(index);
    }
}
