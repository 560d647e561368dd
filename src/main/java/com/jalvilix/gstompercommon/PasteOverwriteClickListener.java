/*
 * On click, asks the SampleEditor to apply edit code 5, then records a "Sample Editor" / "Paste
 * Overwrite" event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class PasteOverwriteClickListener implements View.OnClickListener {
    final SampleEditor editor;

    PasteOverwriteClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(5);
        editor.tracker.trackEvent("Sample Editor", "Paste Overwrite");
    }
}
