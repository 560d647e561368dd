/*
 * Runs when the reset confirmation is accepted. It closes the owner's dialog, then maps each
 * confirmed position to a parameter id through params.ints. It resets that parameter on the
 * parent's GridPatch and notifies the session after each reset.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmTargetSelectionYesListener implements DialogInterface.OnClickListener
    {
    final ConfirmTargetSelectionListener parent;
    final int[] actualSelections;

    ConfirmTargetSelectionYesListener(ConfirmTargetSelectionListener parent,
                                      int[] actualSelections)
        {
        this.parent = parent;
        this.actualSelections = actualSelections;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // The dialog closes before any reset, so it is gone even if one of them throws.
        parent.owner.dismissDialog();
        for (int i = 0; i < actualSelections.length; i++)
            {
            int position = actualSelections[i];
            int paramId = parent.params.ints[position];
            parent.target.resetParam(paramId);
            // Notification happens inside the loop, once for each reset parameter.
            parent.owner.session.notifyChanged();
            }
        }
    }
