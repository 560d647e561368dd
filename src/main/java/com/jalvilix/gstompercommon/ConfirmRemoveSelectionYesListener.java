/*
 * Runs when removal is accepted. It closes the owner's dialog, then maps each confirmed position
 * to its parameter id through params.ints. It clears that parameter on the parent's GridPatch and
 * notifies the session after each one.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmRemoveSelectionYesListener implements DialogInterface.OnClickListener
    {
    final ConfirmRemoveSelectionListener parent;
    final int[] actualSelections;

    ConfirmRemoveSelectionYesListener(ConfirmRemoveSelectionListener parent,
                                      int[] actualSelections)
        {
        this.parent = parent;
        this.actualSelections = actualSelections;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // The dialog is dismissed first, so it closes even if clearing a parameter throws.
        parent.owner.dismissDialog();
        for (int i = 0; i < actualSelections.length; i++)
            {
            int position = actualSelections[i];
            int paramId = parent.params.ints[position];
            parent.target.clearParam(paramId);
            // notifyChanged runs once per parameter, so three selections send three notifications.
            parent.owner.session.notifyChanged();
            }
        }
    }
