/*
 * Toggles part parameter 27 for the captured index on the controller. It then closes the open
 * editor, but only when one exists and the controller's active index equals that same index.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ClearTrackClickListener2 implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    ClearTrackClickListener2(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.controller.togglePartParam(index, 27);
        if (owner.controller.activeEditor != null && index == owner.controller.activeIndex())
            owner.controller.closeEditor();
    }
}
