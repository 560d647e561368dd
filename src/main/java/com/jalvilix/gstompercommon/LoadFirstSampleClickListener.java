/*
 * Click handler that loads the settings' first sample path into the editor, calling prepareLoad
 * before loadFile with both flags false.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class LoadFirstSampleClickListener implements View.OnClickListener {
    final SampleEditor controller;

    final EditorSettings player;

    LoadFirstSampleClickListener(SampleEditor controller, EditorSettings player) {
        super();
        this.controller = controller;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        final String samplePath = player.getFirstSamplePath();
        // With a null path the click is ignored, and prepareLoad is not called either.
        if (samplePath != null) {
            controller.prepareLoad();
            controller.loadFile(samplePath, false, false);
        }
    }
}
