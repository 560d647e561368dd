/*
 * Dismiss listener that sets the owner's modWheelDialog to null, so the owner no longer keeps the
 * dismissed dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogDismissListener6 implements DialogInterface.OnDismissListener {
    final SynthDialogBase owner;

    DialogDismissListener6(SynthDialogBase owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.modWheelDialog = null;
    }
}
