package com.jalvilix.gstompercommon;

import android.view.View;

/**
 * Toggles part parameter 29 for the captured index on the controller, then refreshes the
 * controller's track slot at that same index.
 */
class Level29ClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    Level29ClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.controller.togglePartParam(index, 29);
        owner.controller.refreshTrackSlot(index);
    }
}
