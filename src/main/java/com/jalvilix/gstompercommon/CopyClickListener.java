/*
 * On click, asks the SampleEditor to apply edit code 1, then records a "Sample Editor" / "Copy"
 * event through the editor's tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final SampleEditor editor;

    CopyClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(1);
        editor.tracker.trackEvent("Sample Editor", "Copy");
    }
}
