/*
 * Callback that, when invoked, asks its SynthDialogBase owner to show the mod-wheel setup.
 */
package com.jalvilix.gstompercommon;

import com.jalvilix.util.Callback;

class DialogCloseCallback implements Callback {
    final SynthDialogBase owner;

    DialogCloseCallback(SynthDialogBase owner) {
        this.owner = owner;
    }

    @Override
    public void invoke() {
        owner.showModWheelSetup();
    }
}
