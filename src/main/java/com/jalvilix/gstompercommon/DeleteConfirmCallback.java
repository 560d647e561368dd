/*
 * When invoked, reopens the owner's tab dialog for the captured index and passes the default tab
 * tag string resource along with it.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class DeleteConfirmCallback implements Callback {
    final BaseDialogController owner;
    final int index;

    DeleteConfirmCallback(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // com.jalvilix.util.Callback
    public void invoke() {
        owner.showTabDialog(index, owner.getResources().getString(StringRes.defaultTabTag));
    }
}
