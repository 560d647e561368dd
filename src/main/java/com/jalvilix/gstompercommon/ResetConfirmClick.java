/*
 * Confirm listener that dismisses the dialog first, then has the controller send the parameter at
 * index in ParamSender.MODE_RESET mode.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.ParamSender;

class ResetConfirmClick implements DialogInterface.OnClickListener
{
    final BaseDialogController owner;
    final int index;

    ResetConfirmClick(BaseDialogController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.dismissDialog();
        owner.controller.sendParam(index, ParamSender.MODE_RESET);
    }
}
