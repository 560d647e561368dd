/*
 * On click, asks the SampleEditor to apply edit code 0, then records a "Sample Editor" / "Cut"
 * event with its tracker.
 */
package com.jalvilix.gstompercommon;

import android.view.View;

class CutClickListener implements View.OnClickListener {
    final SampleEditor editor;

    CutClickListener(SampleEditor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View clicked) {
        editor.applyEdit(0);
        editor.tracker.trackEvent("Sample Editor", "Cut");
    }
}
