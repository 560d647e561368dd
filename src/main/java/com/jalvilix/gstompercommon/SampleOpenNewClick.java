/*
 * Click listener that dismisses the menu, closes any open sample, then, if a listener is set, asks
 * it to open a sample at index with null SampleInfo, and logs the new event.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.sample.SampleInfo;

class SampleOpenNewClick implements View.OnClickListener
{
    final BaseDialogController owner;
    final int index;

    SampleOpenNewClick(BaseDialogController owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        owner.dismissDialog();
        if (owner.hasOpenSample()) owner.closeSample();
        if (owner.listener != null) {
            owner.listener.openSample(1, index, (SampleInfo) null);
        }
        owner.activity.trackEvent("Sample Editor", "OPEN (TXX Menu Edit / New)");
    }
}
