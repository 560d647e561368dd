/*
 * Confirm-button action of the remove-parameters question: dismisses the dialog, then removes each
 * selected parameter from the controller's target at the parent's index.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ParamActionApplyClick2 implements DialogInterface.OnClickListener
{
    final ParamActionConfirmClick2 parent;
    final int[] selected;

    ParamActionApplyClick2(ParamActionConfirmClick2 parent, int[] selected) {
        this.parent = parent;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.dismissDialog();
        for (int i = 0; i < selected.length; i++) {
            int index = selected[i];
            // A list position is turned into a parameter id through settings.ints, e.g. position 3
            // gives ints[3].
            int id = parent.settings.ints[index];
            parent.owner.controller.getTarget().remove(id, parent.index);
            parent.owner.controller.refresh();
        }
    }
}
