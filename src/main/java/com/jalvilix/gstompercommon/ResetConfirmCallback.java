package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

/**
 * When invoked, runs the owner's resetNow and nothing else; unlike its sibling callbacks, it
 * carries no index.
 */
class ResetConfirmCallback implements Callback {
    final BaseDialogController owner;

    ResetConfirmCallback(BaseDialogController dialogs) {
        this.owner = dialogs;
    }

    @Override // com.jalvilix.util.Callback
    public void invoke() {
        owner.resetNow();
    }
}
