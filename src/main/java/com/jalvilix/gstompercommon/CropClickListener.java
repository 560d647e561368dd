/*
 * On click, runs the SampleEditor's applyEdit with code 6, then logs a "Crop" event under "Sample
 * Editor" through the tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class CropClickListener implements View.OnClickListener {
    final SampleEditor editor;

    CropClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(6);
        editor.tracker.trackEvent("Sample Editor", "Crop");
    }
}
