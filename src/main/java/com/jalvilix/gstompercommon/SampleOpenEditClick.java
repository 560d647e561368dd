/*
 * Click listener that dismisses the menu, closes any open sample, then, if a listener is set, asks
 * it to open the part's current patch at index and logs the event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class SampleOpenEditClick implements View.OnClickListener
{
    final BaseDialogController owner;
    final int index;

    SampleOpenEditClick(BaseDialogController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.dismissDialog();
        if (owner.hasOpenSample()) owner.closeSample();
        if (owner.listener != null) {
            owner.listener.openSample(1, index, owner.controller.model.parts[index].patch);
        }
        owner.activity.trackEvent("Sample Editor", "OPEN (TXX Menu Edit / Edit)");
    }
}
