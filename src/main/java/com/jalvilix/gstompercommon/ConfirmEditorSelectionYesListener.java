/*
 * Runs when the editor confirmation is accepted. It closes the owner's dialog, then looks up the
 * parameter id for each confirmed position. It assigns that parameter to automation for the
 * parent's channel and target, using the session's current output index, level and pan, and
 * notifies the session after each assignment.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmEditorSelectionYesListener implements DialogInterface.OnClickListener
    {
    final ConfirmEditorSelectionListener parent;
    final int[] actualSelections;

    ConfirmEditorSelectionYesListener(ConfirmEditorSelectionListener parent,
                                      int[] actualSelections)
        {
        this.parent = parent;
        this.actualSelections = actualSelections;
        }

    @Override
    public void onClick(DialogInterface dialog, int which)
        {
        // The dialog is dismissed before the loop, so it is already closed if an assignment
        // throws.
        parent.owner.dismissDialog();
        for (int i = 0; i < actualSelections.length; i++)
            {
            int position = actualSelections[i];
            // The position comes from the confirmed list and indexes params.ints in line with the
            // names shown in the alert.
            int paramId = parent.params.ints[position];
            parent.owner.session.automation().assignParam(paramId, parent.channel, parent.target, parent.owner.session.outputIndex, parent.owner.session.outputLevel, parent.owner.session.outputPan);
            parent.owner.session.notifyChanged();
            }
        }
    }
