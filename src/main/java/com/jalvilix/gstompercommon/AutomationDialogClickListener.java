/*
 * Turns a view click into a call that opens the owner's automation dialog for the index fixed when
 * this listener was built.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class AutomationDialogClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    AutomationDialogClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.showAutomationDialog(index);
    }
}
