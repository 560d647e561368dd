/*
 * Positive-button handler of the parameter selection dialog that reads the positions gathered in
 * owner.items and asks whether to apply them with the given automation target. Its confirm button
 * hands the positions to ParamActionApplyClick3, which reads index and target back from this
 * object.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.automation.AutomationTarget;

import java.util.ArrayList;

class ParamActionConfirmClick3 implements DialogInterface.OnClickListener
{
    final BaseDialogController owner;
    final StringIntBuffer settings;
    final Resources resources;
    final int index;
    final AutomationTarget target;

    ParamActionConfirmClick3(BaseDialogController owner, StringIntBuffer settings, Resources resources, int index, AutomationTarget target) {
        this.owner = owner;
        this.settings = settings;
        this.resources = resources;
        this.index = index;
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
        // Unboxes the Integer positions into an int array the apply listener keeps, e.g. items [0,
        // 4] gives toSend {0, 4}.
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
                .setTitle(resources.getString(StringRes.apply_target_params_title) + "?")
                .setMessage(resources.getString(StringRes.apply_target_params_message, sb.toString()))
                .setPositiveButton(resources.getString(StringRes.confirm), new ParamActionApplyClick3(this, toSend))
                .setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener)
                .show();
    }
}
