/*
 * Click handler that builds the owner's copy-confirm dialog for its stored track index and shows
 * it at once.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final int index;
    final SynthDialogBase owner;

    ShowDialogClickListener(SynthDialogBase owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        owner.createCopyDialog(index).show();
    }
}
