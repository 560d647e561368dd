/*
 * On click, runs the SampleEditor's applyEdit with code 7, then logs a "Delete" event under
 * "Sample Editor" through the tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final SampleEditor editor;

    DeleteClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(7);
        editor.tracker.trackEvent("Sample Editor", "Delete");
    }
}
