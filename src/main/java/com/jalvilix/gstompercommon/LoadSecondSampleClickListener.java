/*
 * Click handler that loads the settings' second sample path into the editor, calling prepareLoad
 * before loadFile with both flags false.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LoadSecondSampleClickListener implements View.OnClickListener {
    final SampleEditor controller;

    final EditorSettings player;

    LoadSecondSampleClickListener(SampleEditor controller, EditorSettings player) {
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        final String samplePath = player.getSecondSamplePath();
        // With a null path the click is ignored, and prepareLoad is not called either.
        if (samplePath != null) {
            controller.prepareLoad();
            controller.loadFile(samplePath, false, false);
        }
    }
}
