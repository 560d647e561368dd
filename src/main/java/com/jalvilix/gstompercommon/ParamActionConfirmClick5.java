/*
 * Positive-button handler of the parameter selection dialog that reads the positions gathered in
 * owner.items and asks whether to clear those parameters on a step sequencer part. Its confirm
 * button hands the positions to ParamActionApplyClick5, which calls clearParam on this object's
 * target.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.effect.StepSequencerPart;

import java.util.ArrayList;

class ParamActionConfirmClick5 implements DialogInterface.OnClickListener
{
    final BaseDialogController owner;
    final StringIntBuffer settings;
    final Resources resources;
    final StepSequencerPart target;

    ParamActionConfirmClick5(BaseDialogController owner, StringIntBuffer settings, Resources resources, StepSequencerPart target) {
        this.owner = owner;
        this.settings = settings;
        this.resources = resources;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ArrayList itrs = owner.items;
        // Clearing items first makes the selection single-use: later list clicks stop recording
        // and a repeated press returns at the null check.
        owner.items = null;
        if (itrs == null) return;
        if (itrs.isEmpty()) {
            owner.dismissDialog();
            Toast.makeText(owner.activity, "No Parameter selected", Toast.LENGTH_LONG).show();
            return;
        }
        int itemCount = itrs.size();
        // Unboxes the Integer positions into an int array the clear listener keeps, e.g. items [1,
        // 5] gives toSend {1, 5}.
        final int[] toSend = new int[itemCount];
        for (int i = 0; i < itrs.size(); i++) {
            toSend[i] = (Integer) itrs.get(i);
        }
        StringBuffer sb = new StringBuffer();
        // Each name is preceded by a newline, so positions naming A and B give "\nA\nB" for the
        // message.
        for (int i = 0; i < toSend.length; i++) {
            sb.append('\n');
            sb.append(settings.strings[toSend[i]]);
        }
        // The negative button only closes this dialog; owner.items is already null, so the
        // selection is gone.
        new AlertBuilder(owner.activity)
                .setTitle(resources.getString(StringRes.clear_params_title) + "?")
                .setMessage(resources.getString(StringRes.clear_params_message, sb.toString()))
                .setPositiveButton(resources.getString(StringRes.confirm), new ParamActionApplyClick5(this, toSend))
                .setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener)
                .show();
    }
}
