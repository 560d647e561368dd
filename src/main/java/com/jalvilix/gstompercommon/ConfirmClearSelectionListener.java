/*
 * First stage of a two-step clear. The listener takes the owner's list of checked positions and,
 * if it has entries, shows an alert naming the matching parameters. Its OK button hands the
 * positions to ConfirmSelectionYesListener, which clears their automation on this channel. An
 * empty selection closes the owner's dialog with a toast instead. Because the selection is taken
 * and nulled on the first click, the same list cannot be confirmed twice.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;

import java.util.ArrayList;

class ConfirmClearSelectionListener implements DialogInterface.OnClickListener
    {
    final SynthDialogBase owner;
    final StringIntBuffer params;
    final Resources resources;
    final int channel;

    ConfirmClearSelectionListener(SynthDialogBase owner,
                             StringIntBuffer params,
                             Resources resources,
                             int channel)
        {
        this.owner = owner;
        this.params = params;
        this.resources = resources;
        this.channel = channel;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // take the selection so that a repeated click does nothing
        ArrayList itemsList_temp = owner.itemList;
        owner.itemList = null;

        // Null means an earlier click already took the selection, so this click does nothing.
        if (itemsList_temp!=null)
            {
            if (itemsList_temp.isEmpty())
                {
                owner.dismissDialog();
                Toast.makeText(owner.activity, "No Parameter selected", Toast.LENGTH_LONG).show();
                }
            else
                {
                // itemList is a raw list, so each element is unboxed from Integer into a plain
                // array. The yes listener keeps this array after itemList is gone.
                int[] actualSelections = new int[itemsList_temp.size()];
                for (int i=0;i<itemsList_temp.size();i++)
                    actualSelections[i] = (Integer) itemsList_temp.get(i);

                StringBuffer sb = new StringBuffer();
                for (int i=0;i<actualSelections.length;i++)
                    {
                    int position = actualSelections[i];
                    // Each name goes on its own line. For example, positions [0, 2] with names A,
                    // B, C give newline A newline C, which fills the message format.
                    sb.append('\n');
                    // params.strings and params.ints share indexes, so the names shown match the
                    // ids the yes listener acts on.
                    sb.append(params.strings[position]);
                    }

                // Only the OK button carries the positions. Cancel gets a shared listener from
                // DialogUtils.
                new AlertBuilder(owner.activity)
                    .setTitle(resources.getString(StringRes.confirmSelectionTitle) + "?")
                    .setMessage(resources.getString(StringRes.confirmSelectionMessage, sb.toString()))
                    .setPositiveButton(resources.getString(StringRes.ok), new ConfirmSelectionYesListener(this, actualSelections))
                    .setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.dismissListener)
                    .show();
                }
            }
        }
    }
