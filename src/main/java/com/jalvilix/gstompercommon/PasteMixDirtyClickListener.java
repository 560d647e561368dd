/*
 * On click, asks the SampleEditor to apply edit code 3, then records a "Sample Editor" / "Paste
 * Mix Dirty" event through its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class PasteMixDirtyClickListener implements View.OnClickListener {
    final SampleEditor editor;

    PasteMixDirtyClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(3);
        editor.tracker.trackEvent("Sample Editor", "Paste Mix Dirty");
    }
}
