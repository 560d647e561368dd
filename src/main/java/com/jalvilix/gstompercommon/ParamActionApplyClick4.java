/*
 * Confirm-button action of the reset-parameters question: dismisses the dialog, then resets each
 * selected parameter on the step sequencer part and refreshes the controller.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ParamActionApplyClick4 implements DialogInterface.OnClickListener
{
    final ParamActionConfirmClick4 parent;
    final int[] selected;

    ParamActionApplyClick4(ParamActionConfirmClick4 parent, int[] selected) {
        this.parent = parent;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.dismissDialog();
        for (int i = 0; i < selected.length; i++) {
            int index = selected[i];
            // Position-to-id lookup through settings.ints, e.g. position 1 gives ints[1].
            int id = parent.settings.ints[index];
            parent.target.resetParam(id);
            parent.owner.controller.refresh();
        }
    }
}
