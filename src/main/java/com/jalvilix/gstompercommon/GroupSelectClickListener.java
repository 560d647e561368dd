/*
 * Closes the owner's dialog, then selects the group at the captured index on the panel's target;
 * with no panel attached, only the dismissal happens.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class GroupSelectClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    GroupSelectClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.dismissDialog();
        if (owner.panel != null)
            owner.panel.target.selectGroup(index);
    }
}
