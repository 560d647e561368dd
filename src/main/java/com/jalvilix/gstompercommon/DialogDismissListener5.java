/*
 * Drops the owner's pitchBendDialog reference when the dialog it watches is dismissed, so the
 * owner holds no closed dialog.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class DialogDismissListener5 implements DialogInterface.OnDismissListener
    {
    final SynthDialogBase owner;

    DialogDismissListener5(SynthDialogBase owner)
        {
        this.owner = owner;
        }

    @Override
    public void onDismiss(DialogInterface dialog)
        {
        owner.pitchBendDialog = null;
        }
    }
