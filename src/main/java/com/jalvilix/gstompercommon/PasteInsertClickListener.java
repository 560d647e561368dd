/*
 * On click, asks the SampleEditor to apply edit code 2, then records a "Sample Editor" / "Paste
 * Insert" event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class PasteInsertClickListener implements View.OnClickListener {
    final SampleEditor editor;

    PasteInsertClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(2);
        editor.tracker.trackEvent("Sample Editor", "Paste Insert");
    }
}
