/*
 * Closes the owner's dialog on click, then sets value 0 at the captured index on the panel's
 * target; with no panel attached, only the dismissal happens.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class BankSlot0ClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    BankSlot0ClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.dismissDialog();
        if (owner.panel != null)
            owner.panel.target.setValue(index, 0);
    }
}
