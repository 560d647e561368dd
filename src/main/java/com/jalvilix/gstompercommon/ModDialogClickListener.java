package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Asks the owner to create a mod dialog for the captured index on each click, then shows that
 * dialog at once.
 */
class ModDialogClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    ModDialogClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.createModDialog(index).show();
    }
}
