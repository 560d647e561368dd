/*
 * Runs when the clear confirmation is accepted. It closes the owner's dialog, then turns each
 * confirmed position into a parameter id via params.ints. It clears that parameter's automation on
 * the parent's channel and notifies the session after each one.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmSelectionYesListener implements DialogInterface.OnClickListener
    {
    final ConfirmClearSelectionListener parent;
    final int[] actualSelections;

    ConfirmSelectionYesListener(ConfirmClearSelectionListener parent,
                                int[] actualSelections)
        {
        this.parent = parent;
        this.actualSelections = actualSelections;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // Dismissal comes first, so the dialog is closed even if a clear throws.
        parent.owner.dismissDialog();
        for (int i = 0; i < actualSelections.length; i++)
            {
            int position = actualSelections[i];
            int paramId = parent.params.ints[position];
            // The channel comes from the parent listener, so every selected parameter is cleared
            // on the same channel.
            parent.owner.session.automation().clearParam(paramId, parent.channel);
            parent.owner.session.notifyChanged();
            }
        }
    }
