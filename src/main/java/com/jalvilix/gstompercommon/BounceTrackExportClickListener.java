/*
 * Closes the owner's dialog and asks the panel, when one is attached, to bounce the track at the
 * captured index with -1 as second argument. An Export event is logged either way.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class BounceTrackExportClickListener implements View.OnClickListener {
    final BaseDialogController owner;
    final int index;

    BounceTrackExportClickListener(BaseDialogController dialogs, int index) {
        this.owner = dialogs;
        this.index = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        owner.dismissDialog();
        if (owner.panel != null)
            owner.panel.bounceTrack(index, -1);
        owner.activity.trackEvent("Export", "Bounce Track");
    }
}
