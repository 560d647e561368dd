/*
 * Positive-button handler of the clear confirmation dialog. It notifies the owner's listener, then
 * clears and refreshes the single pattern whose position was fixed at construction.
 */
package com.jalvilix.gstompercommon;

import android.content.DialogInterface;

class ConfirmClearListener implements DialogInterface.OnClickListener {
    final SelectionDialogs owner;
    final int position;

    ConfirmClearListener(SelectionDialogs owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        owner.notifyListener();

        // beginEdit runs before the clear, the same order the copy tasks use before copying.
        owner.synth.beginEdit();
        owner.synth.clearPattern(position);

        owner.synth.refreshPattern(position);
    }
}
