/*
 * Click handler that calls the owner's onRefresh, then, when a controller is attached, sets the
 * controller's parameter at the stored index to 1.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ParamOnClickListener implements View.OnClickListener {
    final int index;
    final SynthDialogBase owner;

    ParamOnClickListener(SynthDialogBase owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.onRefresh();
        if (owner.controller != null) {
            owner.controller.params.set(index, 1);
        }
    }
}
