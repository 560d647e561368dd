/*
 * Click handler that calls the owner's onRefresh, then, when the owner has a controller, triggers
 * the item at the stored index in the default trigger mode.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

import com.jalvilix.audio.trigger.TriggerMode;

class ActionClickListener implements View.OnClickListener {
    final int index;
    final SynthDialogBase owner;

    ActionClickListener(SynthDialogBase owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.onRefresh();
        if (owner.controller != null) {
            owner.controller.trigger(index, TriggerMode.DEFAULT);
        }
    }
}
