package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Asks the owner to show its name dialog for the captured index each time the view is clicked.
 */
class NameDialogClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    NameDialogClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.showNameDialog(index);
    }
}
