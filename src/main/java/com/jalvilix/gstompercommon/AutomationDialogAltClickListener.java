/*
 * Turns a view click into a call that opens the owner's alternate automation dialog for the index
 * fixed when this listener was built.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class AutomationDialogAltClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    AutomationDialogAltClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.showAutomationDialogAlt(index);
    }
}
