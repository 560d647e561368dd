/*
 * Closes the owner's dialog and asks the panel, when one is attached, to bounce the sample at the
 * captured index. An Export event is logged in either case.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class BounceSampleExportClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    BounceSampleExportClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.dismissDialog();
        if (owner.panel != null)
            owner.panel.bounceSample(index);
        owner.activity.trackEvent("Export", "Bounce Sample");
    }
}
