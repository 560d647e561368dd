/*
 * Confirm-button action of the clear-parameters question: dismisses the dialog, then clears each
 * selected parameter on the step sequencer part and refreshes the controller.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ParamActionApplyClick5 implements DialogInterface.OnClickListener
{
    final ParamActionConfirmClick5 parent;
    final int[] selected;

    ParamActionApplyClick5(ParamActionConfirmClick5 parent, int[] selected) {
        this.parent = parent;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.dismissDialog();
        for (int i = 0; i < selected.length; i++) {
            int index = selected[i];
            // Position-to-id lookup through settings.ints, e.g. position 0 gives ints[0].
            int id = parent.settings.ints[index];
            parent.target.clearParam(id);
            parent.owner.controller.refresh();
        }
    }
}
