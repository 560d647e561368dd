package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * On click, asks the owner to show its clear dialog for the captured index.
 */
class RemoveClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    RemoveClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.showClearDialog(index);
    }
}
