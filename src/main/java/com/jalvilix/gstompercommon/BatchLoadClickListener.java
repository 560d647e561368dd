/*
 * Click handler that calls the editor's loadBatch with the settings' current batchFrom and batchTo
 * values and false, whichever view was clicked.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class BatchLoadClickListener implements View.OnClickListener {
    final SampleEditor controller;

    final EditorSettings player;

    BatchLoadClickListener(SampleEditor controller, EditorSettings player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onClick(final View v) {
        controller.loadBatch(player.batchFrom, player.batchTo, false);
    }
}
