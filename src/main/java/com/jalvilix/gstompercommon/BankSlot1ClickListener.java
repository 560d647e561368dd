/*
 * Closes the owner's dialog on click, then sets value 1 at the captured index on the panel's
 * target; with no panel attached, only the dismissal happens.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class BankSlot1ClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    BankSlot1ClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.dismissDialog();
        if (owner.panel == null) return;
        owner.panel.target.setValue(index, 1);
    }
}
