package com.jalvilix.gstompercommon;

import com.jalvilix.core.Callback;

class ResetConfirmCallback implements Callback {
    final BaseDialogController owner;

    ResetConfirmCallback(BaseDialogController dialogs) {
        this.owner = dialogs;
    }

    @Override // com.jalvilix.core.Callback
    public void onConfirmed() {
        // Confirmation only clears pending state; no value is reset here.
        owner.clearPending();
    }
}
