/*
 * When a dialog is dismissed, runs the owner's resetNow and then clears the owner's dialog field,
 * so the closed dialog is no longer referenced there.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class EditorDismissListener2 implements DialogInterface.OnDismissListener {
    final BaseDialogController owner;

    EditorDismissListener2(BaseDialogController dialogs) {
        this.owner = dialogs;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        owner.resetNow();
        owner.dialog = null;
    }
}
