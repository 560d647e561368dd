package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Asks the owner to create the alternate mod dialog for the captured index on each click, then
 * shows that dialog at once.
 */
class ModDialogAltClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    ModDialogAltClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.createModDialogAlt(index).show();
    }
}
