/*
 * Confirm-button action of the apply-parameters question: dismisses the dialog, then, for each
 * selected list position, looks up the parameter id and applies it to the controller's target in
 * set mode, using the controller's current output index, level and pan.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

import com.jalvilix.audio.effect.ParamSender;

class ParamActionApplyClick implements DialogInterface.OnClickListener
{
    final ParamActionConfirmClick parent;
    final int[] selected;

    ParamActionApplyClick(ParamActionConfirmClick parent, int[] selected) {
        this.parent = parent;
        this.selected = selected;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.owner.dismissDialog();
        for (int i = 0; i < selected.length; i++) {
            int index = selected[i];
            // selected holds list positions, not ids, and settings.ints maps a position to its id,
            // e.g. position 2 gives ints[2].
            int id = parent.settings.ints[index];
            parent.owner.controller.getTarget().apply(id, parent.index, ParamSender.MODE_SET, parent.owner.controller.outputIndex, parent.owner.controller.outputLevel, parent.owner.controller.outputPan);
            parent.owner.controller.refresh();
        }
    }
}
