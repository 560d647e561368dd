/*
 * Click handler that ignores the clicked view and calls the editor's undoSample on each click.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class UndoClickListener implements View.OnClickListener {
    final SampleEditor controller;

    UndoClickListener(SampleEditor controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.undoSample();
    }
}
