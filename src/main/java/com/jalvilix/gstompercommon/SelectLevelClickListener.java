package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Closes the owner's dialog, then asks the panel itself to select the level at the captured index;
 * with no panel attached, only the dismissal happens.
 */
class SelectLevelClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    SelectLevelClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.dismissDialog();
        if (owner.panel != null)
            owner.panel.selectLevel(index);
    }
}
