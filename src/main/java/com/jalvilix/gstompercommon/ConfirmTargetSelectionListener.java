/*
 * First stage of resetting parameters on a GridPatch. The listener takes the owner's checked
 * positions and, if any exist, shows an alert listing their names. Its OK button passes the
 * positions to ConfirmTargetSelectionYesListener, which resets each parameter on the target. An
 * empty selection closes the owner's dialog with a toast. The selection is nulled on the owner
 * while being read, so a second click cannot confirm it again.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.jalvilix.android.common.dialog.AlertBuilder;
import com.jalvilix.android.common.util.DialogUtils;
import com.jalvilix.audio.effect.GridPatch;

import java.util.ArrayList;

class ConfirmTargetSelectionListener implements DialogInterface.OnClickListener
    {
    final SynthDialogBase owner;
    final StringIntBuffer params;
    final Resources resources;
    final GridPatch target;

    ConfirmTargetSelectionListener(SynthDialogBase owner,
                                   StringIntBuffer params,
                                   Resources resources,
                                   GridPatch target)
        {
        this.owner = owner;
        this.params = params;
        this.resources = resources;
        this.target = target;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // take the selection so that a repeated click does nothing
        ArrayList itemsList_temp = owner.itemList;
        owner.itemList = null;

        // A null list means an earlier click consumed the selection, so the click is ignored.
        if (itemsList_temp!=null)
            {
            // No checked rows means nothing to reset. The dialog closes and a toast explains why.
            if (itemsList_temp.isEmpty())
                {
                owner.dismissDialog();
                Toast.makeText(owner.context, "No Parameter selected", Toast.LENGTH_LONG).show();
                }
            else
                {
                // The raw list's Integer elements are unboxed into an array that the yes listener
                // keeps.
                int[] actualSelections = new int[itemsList_temp.size()];
                for (int i=0;i<itemsList_temp.size();i++)
                    actualSelections[i] = (Integer) itemsList_temp.get(i);

                StringBuffer sb = new StringBuffer();
                for (int i=0;i<actualSelections.length;i++)
                    {
                    int position = actualSelections[i];
                    // Names are separated by leading newlines. Positions [2] with name C give
                    // newline C, which is placed in the message.
                    sb.append('\n');
                    // The position indexes params.strings here and params.ints later, keeping
                    // displayed names and reset ids aligned.
                    sb.append(params.strings[position]);
                    }

                // Only OK carries the positions. Cancel uses DialogUtils.cancelListener.
                new AlertBuilder(owner.context)
                    .setTitle(resources.getString(StringRes.confirmTargetSelectionTitle) + "?")
                    .setMessage(resources.getString(StringRes.confirmTargetSelectionMessage, sb.toString()))
                    .setPositiveButton(resources.getString(StringRes.ok), new ConfirmTargetSelectionYesListener(this, actualSelections))
                    .setNegativeButton(resources.getString(StringRes.cancel), DialogUtils.cancelListener)
                    .show();
                }
            }
        }
    }
