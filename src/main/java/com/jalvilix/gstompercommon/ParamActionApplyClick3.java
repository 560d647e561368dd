/*
 * Confirm-button action of the apply-target-parameters question: dismisses the dialog, then
 * applies each selected parameter to the controller's target using the chosen automation target
 * and current output settings.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ParamActionApplyClick3 implements DialogInterface.OnClickListener
{
    final ParamActionConfirmClick3 parent;
    final int[] selected;

    ParamActionApplyClick3(ParamActionConfirmClick3 parent, int[] selected) {
        this.parent = parent;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.dismissDialog();
        for (int i = 0; i < selected.length; i++) {
            int index = selected[i];
            int id = parent.settings.ints[index];
            // The automation target goes in the argument slot that ParamActionApplyClick fills
            // with ParamSender.MODE_SET.
            parent.owner.controller.getTarget().apply(id, parent.index, parent.target, parent.owner.controller.outputIndex, parent.owner.controller.outputLevel, parent.owner.controller.outputPan);
            parent.owner.controller.refresh();
        }
    }
}
